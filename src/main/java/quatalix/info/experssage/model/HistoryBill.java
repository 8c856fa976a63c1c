/*
 * Carries one looked-up shipment as plain mutable fields: a summary of who sent it, who receives
 * it, where it travels and its status, plus its tracking steps. Nothing is checked or copied, and
 * any field stays null until it is set.
 */
package quatalix.info.experssage.model;

import java.util.List;

/**
 * A looked-up shipment: the summary MainParser reads and its tracking steps.
 */
public class HistoryBill {

    /**
     * The courier code of the lookup; the tests expect the parser to take it from
     * data.query.courier.
     */
    private String courier;
    private String courierName;
    private String waybillNumber;
    private String shipperName;
    private String receiverName;
    private String origin;
    private String destination;
    /**
     * Free text as received; no set of allowed values is enforced here.
     */
    private String status;
    /**
     * The tests expect the parser to fill this sorted by step code as a number, highest first.
     */
    private List<Manifest> manifest;

    public String getCourier() {
        return courier;
    }

    public void setCourier(String courier) {
        this.courier = courier;
    }

    public String getCourierName() {
        return courierName;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public String getShipperName() {
        return shipperName;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Manifest> getManifest() {
        return manifest;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getManifest.
     */
    public void setManifest(List<Manifest> manifest) {
        this.manifest = manifest;
    }
}
