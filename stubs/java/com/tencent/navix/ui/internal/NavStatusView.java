// Stand-in for the navigation SDK's com.tencent.navix.ui.internal.NavStatusView (not served by any registry): the status line (weak GPS and such) of a navigation view: shows the texts of its current guardian ids.
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.ui.NavigatorLayerView;

import java.util.List;

public class NavStatusView extends TextView {
    public enum GuardianType implements NavEnum {
        SIGNAL_WEAK("GPS信号弱");

        private final String text;

        GuardianType(String text) {
            this.text = text;
        }

        @Override
        public int asValue() {
            return ordinal();
        }
    }

    private NavigatorLayerView.NavScene scene;

    public NavStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScene(NavigatorLayerView.NavScene scene) {
        this.scene = scene;
    }

    /** null or empty hides the view. */
    public void setGuardianIds(List<Integer> ids) {
        if (ids == null || ids.isEmpty()) {
            setText("");
            setVisibility(GONE);
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Integer id : ids) {
            GuardianType type = NavEnum.asEnum(GuardianType.values(), id);
            if (type != null) {
                text.append(text.length() == 0 ? "" : " ").append(type.text);
            }
        }
        setText(text);
        setVisibility(VISIBLE);
    }
}
