/*
 * Consumer bound to a Controller: kind 0 queues the received Config as a kind 0 DispatchTask on
 * the controller, while any other kind ignores the argument and calls applyConfig directly.
 */
package app.core;

public final class ReportListener implements Consumer {
    public final int kind;
    public final Controller owner;

    public ReportListener(Controller controller, int kind) {
        this.kind = kind;
        this.owner = controller;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Config config = (Config) obj;
                this.owner.submit(new DispatchTask(0, this, config));
                return;
            default:
                Controller.applyConfig(this.owner);
                return;
        }
    }
}
