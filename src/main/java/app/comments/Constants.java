package app.comments;

import com.tallatia.tallatia.mystuff.data.Member;

public final class Constants {

    /**
     * Shared instance built from Member(0), so callers can reuse one object.
     */
    public static final Member defaultInstance = new Member(0);

    /** The "@folder" entry offered first among the mention suggestions (the same shared Member). */
    public static final Member FOLDER_MENTION = defaultInstance;
}
