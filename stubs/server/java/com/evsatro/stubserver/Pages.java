// Stands in for the delivery server's images (pic_base_url), H5 pages (web_prefix, register/apply) and pay page (pay_url).
package com.evsatro.stubserver;

import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class Pages {
    private Pages() {}

    static void register(StubServer.Routes r) {
        r.openPrefix("/pic/", Pages::picture);                       // R.string.pic_base_url + path
        r.openPrefix("/h5", Pages::h5);                              // R.string.web_prefix + "/#/..."
        r.auth("/h5/api/chat", Pages::chat);                         // the chat page's messages (web_prefix + "/#/chat")
        r.openPrefix("/pay", Pages::pay);                            // R.string.pay_url
        r.open("/wechat/courier/registe", Pages::register);          // LoginActivity.gotoRegister
        r.open("/wechat/courier/apply", Pages::apply);               // 报名 page (NormalModeActivity, HomeClickHelper)
    }

    /** An uploaded picture as it was sent; any other: a 96x96 PNG whose colour follows the path, so each image is distinct and stable. */
    static Reply picture(Req req) throws IOException {
        byte[] uploaded = req.state.pictures.get(req.path.substring("/pic".length()));
        if (uploaded != null) return Reply.file("image/jpeg", uploaded);
        int rgb = req.path.hashCode() & 0xFFFFFF;
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) {
            boolean border = x < 4 || y < 4 || x > 91 || y > 91;
            img.setRGB(x, y, border ? 0xFFFFFF : rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.png(out.toByteArray());
    }

    /**
     * The team's H5 site: one page whose route is the part after "#" (it never reaches the server). The chat route
     * shows the courier's conversation with the team (about one order with ?order_id=) and sends what he types;
     * the page gets the courier's token from the app's "keloop" bridge. Other routes name themselves.
     */
    static Reply h5(Req req) {
        String script = "<div id='page'></div><form id='send' style='display:none'><input id='text'><button>发送</button></form>"
                + "<script>var route=location.hash.replace(/^#/,''),api='/h5/api/chat'+(route.split('?')[1]?'?'+route.split('?')[1]:'');"
                + "var token=window.keloop?keloop.getCourierAppToken():'',page=document.getElementById('page');"
                + "function show(r){r.json().then(function(j){page.innerHTML=j.code!=200?j.message:'<h4>'+j.data.title+'</h4>'"
                + "+j.data.messages.map(function(m){return '<p>'+m.from+'：'+m.content+'</p>';}).join('');});}"
                + "function call(body){return fetch(api,{method:'POST',headers:{'Authorization':'Bearer '+token,"
                + "'Content-Type':'application/x-www-form-urlencoded'},body:body}).then(show);}"
                + "if(route.indexOf('/chat')==0){document.getElementById('send').style.display='';call('');"
                + "document.getElementById('send').onsubmit=function(e){e.preventDefault();"
                + "call('content='+encodeURIComponent(document.getElementById('text').value));};}"
                + "else page.innerHTML='<p>页面：'+route+'</p>';</script>";
        return Reply.html(page("配送员服务", script));
    }

    /** The conversation of the courier with his team, about an order (order_id) or not; "content" adds his message. */
    static Reply chat(Req req) {
        JSONObject team = req.state.team(req.courier.getString("team_id"));
        String orderId = req.str("order_id");
        JSONObject order = orderId.isEmpty() ? null : req.state.order(orderId);
        if (!orderId.isEmpty() && (order == null || !req.courierId().equals(order.getString("courier_id")))) return Reply.refuse("订单不存在");
        List<JSONObject> messages = CHATS.computeIfAbsent(req.state, s -> new HashMap<>())
                .computeIfAbsent(req.courierId() + "|" + orderId, k -> new ArrayList<>());
        if (!req.str("content").isEmpty()) {
            JSONObject m = new JSONObject(true);
            m.put("from", req.courier.getString("user_name"));
            m.put("content", req.str("content"));
            m.put("time", State.time(State.now()));
            messages.add(m);
        }
        JSONObject data = new JSONObject(true);
        String with = team == null ? "团队" : team.getString("team_name");
        data.put("title", order == null ? "与" + with + "沟通" : "订单 " + order.getString("trade_no") + " · 与" + with + "沟通");
        data.put("messages", messages);
        return Reply.ok(data);
    }

    /** Per server state: courier_id + "|" + order_id -> the messages of that conversation. */
    private static final Map<State, Map<String, List<JSONObject>>> CHATS = Collections.synchronizedMap(new WeakHashMap<>());

    /** Payment never completes here: the page says the order is unpaid. */
    static Reply pay(Req req) {
        return Reply.html(page("支付", "<p>订单未支付</p>"));
    }

    /** The register page names the teams a new courier can join. */
    static Reply register(Req req) {
        StringBuilder teams = new StringBuilder("<ul>");
        for (JSONObject t : State.list(req.state.teams)) teams.append("<li>").append(t.getString("team_name")).append("</li>");
        teams.append("</ul>");
        return Reply.html(page("配送员注册", "<p>OEM: " + req.str("oemID") + "</p>" + teams));
    }

    static Reply apply(Req req) {
        return Reply.html(page("报名信息", "<p>报名状态：" + ("2".equals(req.str("applyForStatus")) ? "审核中" : "未报名") + "</p>"));
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }
}
