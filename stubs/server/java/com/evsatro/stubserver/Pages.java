// Stands in for the delivery server's images (pic_base_url), H5 pages (web_prefix, register/apply) and pay page (pay_url).
package com.evsatro.stubserver;

import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class Pages {
    private Pages() {}

    static void register(StubServer.Routes r) {
        r.openPrefix("/pic/", Pages::picture);                       // R.string.pic_base_url + path
        r.openPrefix("/h5", Pages::h5);                              // R.string.web_prefix + "/#/..."
        r.openPrefix("/pay", Pages::pay);                            // R.string.pay_url
        r.open("/wechat/courier/registe", Pages::register);          // LoginActivity.gotoRegister
        r.open("/wechat/courier/apply", Pages::apply);               // 报名 page (NormalModeActivity, HomeClickHelper)
    }

    /** A 96x96 PNG whose colour follows the path, so each image is distinct and stable. */
    static Reply picture(Req req) throws IOException {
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

    static Reply h5(Req req) {
        return Reply.html(page("配送员服务", "<p>页面路径：" + req.path + "</p>"));
    }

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
