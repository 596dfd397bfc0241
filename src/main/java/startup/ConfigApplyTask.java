/*
 * Runnable that the two constructors build for two unrelated jobs. The m9 constructor fixes kind
 * 0, which passes target, flag, listener and view to k9.a. The ItemDispatcher constructor fixes
 * kind 1, which sends the item, the key's id and the flag to the dispatcher's handler. The Object
 * fields hold different types for each kind, so only the constructor that built the task makes the
 * casts in run valid.
 */
package startup;

import com.inmobi.media.k9;
import com.inmobi.media.m9;
import com.inmobi.media.v9;

import handlers.ItemDispatcher;
import handlers.ItemHandler;
import items.Item;
import keys.ItemKey;

public final class ConfigApplyTask
implements Runnable {
    public final int kind;
    public final Object target;
    public final Object callback;
    public final Object arg;
    public final boolean flag;

    public ConfigApplyTask(m9 target, boolean flag, k9 callback, v9 arg) {
        this.kind = 0;
        this.target = target;
        this.flag = flag;
        this.callback = callback;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                k9 listener = (k9)this.callback;
                v9 view = (v9)this.arg;
                k9.a((m9)this.target, this.flag, listener, view);
                return;
            }
        }
        ItemDispatcher dispatcher = (ItemDispatcher)this.target;
        // This line dereferences the dispatcher, so a null target throws NullPointerException
        // here, before the key's id is read.
        dispatcher.getClass();
        String id = ((ItemKey)this.arg).id;
        ((ItemHandler)dispatcher.handler).handle((Item)this.callback, id, this.flag);
    }

    public ConfigApplyTask(ItemDispatcher target, Item callback, ItemKey arg, boolean flag) {
        this.kind = 1;
        this.target = target;
        this.callback = callback;
        this.arg = arg;
        this.flag = flag;
    }
}
