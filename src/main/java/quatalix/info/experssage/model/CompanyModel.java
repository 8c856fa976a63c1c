package quatalix.info.experssage.model;

/**
 * One courier company: its display name, the courier code sent with a lookup, and its logo.
 */
public class CompanyModel {

    private String name;
    private String courier;
    private int imageResId;

    public CompanyModel(String name, String courier, int imageResId) {
        this.name = name;
        this.courier = courier;
        this.imageResId = imageResId;
    }

    public String getCourier() {
        return courier;
    }

    public int getImageResId() {
        return imageResId;
    }
}
