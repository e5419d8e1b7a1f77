package app.share;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.mystuff.data.ApiResponse;

import java.util.ArrayList;

import k00.g_2;

/**
 * Each call returns a g_2 built from a SnapshotApi request. Pre-share calls give an EmailPreview,
 * and sendEmail gives an ApiResponse.
 */
public interface EmailSharer {

    g_2<EmailPreview> shareRoll(@NonNull String longWindowApiOpIid, @NonNull ArrayList<String> tokensList);

    g_2<EmailPreview> shareEmailSuggestion(@NonNull String token, @NonNull String longWindowApiOpIid);

    g_2<ApiResponse> sendEmail(@NonNull String toEmail, @NonNull String ccEmail, @NonNull String bccEmail,
                               @NonNull String subject, @NonNull String message,
                               @NonNull ArrayList<String> tokensList, @NonNull String longWindowApiOpIid);
}
