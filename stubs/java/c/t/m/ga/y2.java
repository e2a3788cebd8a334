// Stand-in for the fusion-location SDK's internal c.t.m.ga.y2 (not served by any registry): the listener receiving headings.
package c.t.m.ga;

import com.tencent.map.fusionlocation.model.TencentLocationDirection;

public interface y2 {
    void a(TencentLocationDirection direction);
}
