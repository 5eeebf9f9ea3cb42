package ads;

/**
 * Body of the more-apps request: data is the encrypted list that AdConfig.AdPolicy.decrypt opens.
 */
public final class MoreAppsResponse {
    public String data;
}
