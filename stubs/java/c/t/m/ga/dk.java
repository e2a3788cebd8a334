// Stand-in for the fusion-location SDK's internal c.t.m.ga.dk (not served by any registry): the names of the location sources.
package c.t.m.ga;

public class dk {
    private static final String[] SOURCES = {"gps", "network", "fusion"};

    /** Source type to provider name; unknown types count as "network". */
    public static String b(int sourceType) {
        return sourceType >= 0 && sourceType < SOURCES.length ? SOURCES[sourceType] : SOURCES[1];
    }

    /** Provider name to source type; unknown names count as network (1). */
    public static int c(String provider) {
        for (int i = 0; i < SOURCES.length; i++) {
            if (SOURCES[i].equals(provider)) {
                return i;
            }
        }
        return 1;
    }
}
