package app.share;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.mystuff.data.ApiResponse;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * Each call returns a Observable built from a SnapshotApi request. Pre-share calls give an EmailPreview,
 * and sendEmail gives an ApiResponse.
 */
public interface EmailSharer {

    Observable<EmailPreview> shareRoll(@NonNull String longWindowApiOpIid, @NonNull ArrayList<String> tokensList);

    Observable<EmailPreview> shareEmailSuggestion(@NonNull String token, @NonNull String longWindowApiOpIid);

    Observable<ApiResponse> sendEmail(@NonNull String toEmail, @NonNull String ccEmail, @NonNull String bccEmail,
                               @NonNull String subject, @NonNull String message,
                               @NonNull ArrayList<String> tokensList, @NonNull String longWindowApiOpIid);
}
