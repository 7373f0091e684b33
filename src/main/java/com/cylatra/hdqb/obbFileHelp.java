package com.cylatra.hdqb;

public class obbFileHelp {
    /**
     * Fixed expansion file size constant; keep it in step with the packaged OBB file.
     */
    public static final long OBB_FILE_SIZE = 94034855L;
}
