package files;

/**
 * Names of a picture's files inside its folder: the picture id followed by the part name
 * (thumb, thumb_small, thumb_save, bl, rb, rs, rbx, seq, c).
 */
public final class FileNames {
    private FileNames() {}

    public static String buildName(String id, String name) {
        return id.concat(name);
    }
}
