package tasks;

import app.task.ConversionData;

import java.io.PrintWriter;

import palette.ColorSwatch;

/**
 * Runs on the game controller's single executor. Kind 9 appends the number of the region whose
 * fill just started to the picture's "seq" file (one number a line), which GameCoreWorkTask reads
 * back as the painted order.
 */
public final class ControllerTask implements Runnable {
    public final int kind;
    public final ConversionData controller;
    public final ColorSwatch swatch;

    public ControllerTask(int kind, ConversionData controller, ColorSwatch swatch) {
        this.kind = kind;
        this.controller = controller;
        this.swatch = swatch;
    }

    @Override
    public final void run() {
        if (this.kind == 9) {
            PrintWriter writer = this.controller.writer;
            if (writer != null) {
                writer.println(this.swatch.number);
                writer.flush();
            }
        }
    }
}
