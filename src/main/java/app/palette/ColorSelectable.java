package app.palette;

/** A palette cell holder: the palette's item animator gives its completed group an exit move. */
public interface ColorSelectable {
}
