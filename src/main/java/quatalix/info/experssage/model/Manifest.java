/*
 * Holds one tracking step as five plain strings, with no checks and no conversion. The tests
 * expect the parser to order steps by the numeric value of the code.
 */
package quatalix.info.experssage.model;

/**
 * One tracking step of a bill, as MainParser reads it from the manifest array.
 */
public class Manifest {

    /**
     * Kept as text, but ordered as a number: the tests expect step 10 ahead of step 3.
     */
    private String code;
    private String description;
    private String data;
    private String time;
    private String cityName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
