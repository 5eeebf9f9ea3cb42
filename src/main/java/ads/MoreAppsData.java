package ads;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-house "more apps" list, as the server sends it (decrypted) and as it is kept in the
 * "ad_data" preferences under "more_apps". Each asset list holds paths below baseUrl; a random one
 * of each is shown.
 */
public final class MoreAppsData {
    public List<MoreApp> apps = new ArrayList<>();

    public static final class MoreApp {
        public String packageName;
        public String baseUrl;
        public String[] imagePath;
        public String[] iconPath;
        public String[] title;
        public String[] body;
    }
}
