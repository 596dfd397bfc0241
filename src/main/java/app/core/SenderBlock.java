/*
 * Holds one block of bytes under a random UUID id, and maps a block id to its BlockStore file,
 * named by a fixed prefix followed by the id.
 */
package app.core;

import java.io.File;
import java.util.UUID;

import app.util.AppUtils;

public final class SenderBlock {
    public byte[] data;
    public String id;

    public SenderBlock(byte[] data) {
        this.id = null;
        this.data = null;
        this.id = UUID.randomUUID().toString();
        this.data = data;
    }

    public static BlockStore blockFor(String blockId) {
        File fileStreamPath = AppUtils.appContext.getFileStreamPath(".yflurrydatasenderblock.".concat(String.valueOf(blockId)));
        BlockSerializer blockSerializer = new BlockSerializer(2);
        return new BlockStore(fileStreamPath, ".yflurrydatasenderblock.", 2, blockSerializer);
    }

    /**
     * Leaves both id and data null.
     */
    public SenderBlock() {
    }
}
