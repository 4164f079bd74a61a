package lib.admob;

import java.util.Arrays;
import java.util.List;

/**
 * One ad unit id with its eCPM tier. Read by Gson from the control JSON, so the field names are the
 * JSON keys.
 */
public class IdAdsModel {
    /**
     * getValue ranks by position, so a new tier must go in at its place and shifts the ranks after
     * it.
     */
    private static final List<String> TYPES_ECPM =
            Arrays.asList("ALL_PRICES_ECPM", "MEDIUM_ECPM", "HIGH_ECPM", "MAX_ECPM");

    private String idAds = "";
    private String typeECPM = "ALL_PRICES_ECPM";
    private int timeDelayForLoad = 0;
    /**
     * There are no setters, so these come only from the JSON and are true when the key is missing.
     */
    private boolean isAddFirst = true;
    private boolean isAddSecond = true;

    /**
     * Rank of an eCPM tier: ALL_PRICES_ECPM 1, MEDIUM_ECPM 2, HIGH_ECPM 3, MAX_ECPM 4; 0 for any
     * other value.
     */
    public static int getValue(String typeECPM) {
        // indexOf gives -1 for an unknown or null tier, so the rank is 0, below every tier.
        return TYPES_ECPM.indexOf(typeECPM) + 1;
    }

    public String getIdAds() {
        return idAds;
    }

    public void setIdAds(String idAds) {
        this.idAds = idAds;
    }

    public String getTypeECPM() {
        return typeECPM;
    }

    public void setTypeECPM(String typeECPM) {
        this.typeECPM = typeECPM;
    }

    public int getTimeDelayForLoad() {
        return timeDelayForLoad;
    }

    public void setTimeDelayForLoad(int timeDelayForLoad) {
        this.timeDelayForLoad = timeDelayForLoad;
    }

    public boolean isAddFirst() {
        return isAddFirst;
    }

    public boolean isAddSecond() {
        return isAddSecond;
    }
}
