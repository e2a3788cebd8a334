// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (not served by any registry).
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Up to three linked wheels: the second shows the list picked by the first, the third the list
 * picked by the first two. Items that are IPickerViewData show their picker text.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels = new WheelView[3];
    private List<?> options1Items = Collections.emptyList();
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = newWheel(i);
            wheels[i].setVisibility(View.GONE);
        }
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> linkWheel(1, keptIndex(1)));
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> linkWheel(2, keptIndex(2)));
    }

    public void setPicker(List<?> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items == null ? Collections.emptyList() : options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels[0].setItems(texts(this.options1Items), 0);
        wheels[0].setVisibility(View.VISIBLE);
        linkWheel(1, 0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheels[0].setCurrentItem(option1);
        linkWheel(1, option2);
        wheels[2].setCurrentItem(option3);
    }

    /** Calls the select listener with the wheels' current indices. */
    public void returnData() {
        onSubmit(null);
    }

    @Override
    protected void onSubmit(View clickView) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(
                    current(0), current(1), current(2), clickView);
        }
    }

    private int current(int i) {
        return wheels[i].getVisibility() == View.VISIBLE ? wheels[i].getCurrentItem() : 0;
    }

    /** After an upper wheel moved: back to the first item when restoreItem is set, else keep the index. */
    private int keptIndex(int level) {
        return mPickerOptions.restoreItem ? 0 : wheels[level].getCurrentItem();
    }

    /** Fills wheel level (1 or 2) with the list chosen by the wheels above it, then the wheels below. */
    private void linkWheel(int level, int selected) {
        List<?> items = null;
        if (level == 1 && options2Items != null) {
            items = at(options2Items, current(0));
        } else if (level == 2 && options3Items != null) {
            List<? extends List<?>> lists = at(options3Items, current(0));
            items = lists == null ? null : at(lists, current(1));
        }
        if (items == null && (level == 1 ? options2Items : options3Items) == null) {
            wheels[level].setVisibility(View.GONE);
        } else {
            wheels[level].setItems(texts(items == null ? Collections.emptyList() : items), selected);
            wheels[level].setVisibility(View.VISIBLE);
        }
        if (level == 1) linkWheel(2, keptIndex(2));
    }

    private static <E> E at(List<E> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>(items.size());
        for (Object item : items) {
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        return texts;
    }
}
