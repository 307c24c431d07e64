/*
 * Holds one boxed Integer, show_popup, which may be null, so unboxing it unchecked can throw.
 */
package air.ltm.Ireadarabic.entities.models.ai;

public final class ShowAssignmentsPopup {
    private Integer show_popup;

    public final Integer getShow_popup() {
        return show_popup;
    }

    public final void setShow_popup(Integer show_popup) {
        this.show_popup = show_popup;
    }
}
