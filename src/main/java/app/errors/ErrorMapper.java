/*
 * Turns failures from network calls into ErrorResponse objects. fromException is the entry point.
 * It sorts the throwable by type and collects whatever it can find: a parsed error body, an
 * ErrorListHolder, an HTTP code and the Response. It then hands these to resolveError, which picks
 * or builds the result, stamps status codes and attaches diagnostics. fromResponse does the same
 * starting from a Retrofit Response, and fromThrowable builds a diagnostics-only response when
 * there is no usable HTTP reply. attachDebugInfo and buildDebugInfo turn a message and response
 * headers into one shown diagnostic item, and applyStatusCode adjusts the final status for 503,
 * 488 and 401.
 */
package app.errors;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeoutException;

import api.errors.ErrorItem;
import api.errors.ErrorListHolder;
import api.errors.ErrorResponse;

import kotlin.io.CloseableKt;

import util.AppUtils;
import util.StateException;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

import okhttp3.internal.Util;

import kotlin.text.Charsets;

import logging.Logger2;

import app.util.NetworkUtils;

import io.reactivex.exceptions.CompositeException;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.Response;

import okio.BufferedSource;

public final class ErrorMapper {

  /*
    Attaches the message and, when a response is given, its debug info to the error response
    as diagnostic info.
  */
  public static void attachDebugInfo(ErrorResponse errorResponse,
                                     Response<?> response,
                                     String msg) {
    // e stays null when msg is blank and response is null; in that case the error response's
    // diagnostic info is left untouched.
    ErrorItem e = null;
    try {
      if (AppUtils.isNotBlank(msg)) {
        e = new ErrorItem();
        e.markShown();
        e.setProblem(msg);
      }

      if (response != null) {
        String debugInfo = buildDebugInfo(response);

        // With a non-blank msg, one item carries both the problem text and the debug info as its
        // resolution. With a blank msg, the item carries only the resolution.
        if (e == null) {
          e = new ErrorItem();
        }

        e.markShown();
        e.setResolution(debugInfo);
      }
    } catch (Exception ex) {
      // A failure here is logged and swallowed, and whatever item exists so far is still attached
      // below. For example, if buildDebugInfo throws after a non-blank msg was set, the item keeps
      // only its problem text.
      Logger2.logError(ex);
    }

    if (e != null) {
      errorResponse.setDiagnosticInfo(e);
    }
  }

  /**
   * Each line pairs a localized label with a value from the raw OkHttp response or its request. A
   * missing header returns null, and string concatenation writes it as "null". The last line has
   * no trailing newline. The application singleton's context must already exist for the label
   * lookups.
   */
  @NonNull
  public static String buildDebugInfo(@NonNull Response<?> response) {
    Context context = Tallatia.instance.getApplicationContext();
    String debugInfo = context.getString(R.string.error_debug_info_date) +
      response.raw().headers().get("Date") +
      "\n";
    debugInfo += context.getString(R.string.error_debug_info_client_type) +
      response.raw().request().headers().get("client-type") +
      "\n";
    debugInfo += context.getString(R.string.error_debug_info_client_version) +
      response.raw().request().headers().get("client-version") +
      "\n";
    debugInfo += context.getString(R.string.error_debug_info_op_id) +
      response.raw().request().headers().get("") +
      "\n";
    debugInfo += context.getString(R.string.error_debug_info_requested_link) +
      response.raw().request().url() +
      "\n";
    debugInfo += context.getString(R.string.error_debug_info_server_status_code) +
      response.raw().code() +
      "\n";
    debugInfo += context.getString(R.string.error_debug_info_request_method) +
      response.raw().request().method();
    return debugInfo;
  }

  public static ErrorResponse fromResponse(@NonNull Retrofit retrofit,
                                           @NonNull Response<?> response) {
    ErrorResponse responseErrorResponse = null;
    ErrorListHolder flistHolder = null;
    ResponseBody errorBody;
    try {
      errorBody = response.errorBody();

      if (errorBody != null) {
        // The first conversion reads a peek of the body (a conversion closes what it reads), so the
        // list holder below can still read the body itself.
        responseErrorResponse = (ErrorResponse) retrofit
          .responseBodyConverter(ErrorResponse.class, new Annotation[0])
          .convert(ResponseBody.create(errorBody.source().peek(), errorBody.contentType(), errorBody.contentLength()));

        // The list-holder shape is tried only when the first parse yields no errors, and it
        // consumes the original body that the peek left unread.
        if (responseErrorResponse == null
          || responseErrorResponse.getErrors() == null
          || responseErrorResponse.getErrors().size() == 0) {

          flistHolder = (ErrorListHolder) retrofit
            .responseBodyConverter(ErrorListHolder.class, new Annotation[0])
            .convert(errorBody);
        }
      }
      // The empty message means attachDebugInfo adds only the response debug info, with no problem
      // text.
      return resolveError(responseErrorResponse, flistHolder, response.raw().code(), response, "");
    } catch (Exception responseException) {
      // Any conversion failure, such as malformed JSON or an I/O error, ends here with a bare
      // response. For a 500, applyStatusCode has no case, so no status code is set at all.
      responseErrorResponse = new ErrorResponse();
      applyStatusCode(responseErrorResponse, response.raw().code());
    }
    return responseErrorResponse;
  }

  /*
    Builds an ErrorResponse from a parsed error body or, when that has no errors, from a list of
    error strings held by ErrorListHolder.
  */
  public static ErrorResponse resolveError(ErrorResponse errorResponse,
                                           ErrorListHolder flistHolder,
                                           int errorCode,
                                           Response<?> response,
                                           String errorMessage) {
    ErrorResponse temp;
    // Neither input parsed, so a fresh response gets the raw code and debug info. This branch
    // skips setAndroidErrorCode and applyStatusCode, so a 401 here is not marked unauthorized.
    if (errorResponse == null && flistHolder == null) {
      errorResponse = new ErrorResponse();
      errorResponse.setStatusCode(errorCode);
      attachDebugInfo(errorResponse, response, errorMessage);
    } else {
      try {
        if (errorResponse == null
          || errorResponse.getErrors() == null
          || errorResponse.getErrors().size() == 0) {
          // An empty parsed body is always replaced. If the list holder exists but has no items,
          // the replacement stays bare, with no status code and no debug info.
          temp = new ErrorResponse();
          errorResponse = temp;
          if (flistHolder == null) {
            temp.setStatusCode(errorCode);
            attachDebugInfo(temp, response, errorMessage);
          } else if (flistHolder.items != null && flistHolder.items.size() > 0) {
            // Each string becomes its own shown item carrying that string as the problem. For
            // example, items ["a","b"] give two items, both under errorCode.
            for (String s : (ArrayList<String>) flistHolder.items) {
              ErrorItem item = new ErrorItem();
              item.setProblem(s);
              item.markShown();
              temp.addErrorItem(item);
              temp.setStatusCode(errorCode);
            }
            attachDebugInfo(temp, response, errorMessage);
          }
        } else {
          temp = errorResponse;
          // Scans for any item that already has its own code; one is enough to stop the scan.
          boolean hasCodedItem = false;
          for (ErrorItem t : temp.getErrorList()) {
            if (t.hasCode()) {
              hasCodedItem = true;
              break;
            }
          }
          // The status code is only set when no item carries its own
          if (!hasCodedItem) {
            temp.setStatusCode(errorCode);
          }
          attachDebugInfo(temp, response, errorMessage);
        }
        // Records the raw code on every path through this branch, including a bare replacement
        // response.
        errorResponse.setAndroidErrorCode(errorCode);
      } catch (Exception ex) {
        Logger2.logError(ex);
      }
      // Runs even after an exception was caught above. For example, a 503 whose response has no
      // shown error ends with status 500.
      if (errorResponse != null)
        applyStatusCode(errorResponse, errorCode);
    }
    return errorResponse;
  }

  public static ErrorResponse fromThrowable(@NonNull Throwable throwable) {
    ErrorResponse errorResponse = new ErrorResponse();
    // The response status is 7906 whatever the throwable is; only the text inside the resolution
    // varies by type.
    errorResponse.setStatusCode(7906);
    ErrorItem errorItem = new ErrorItem();
    errorItem.markShown();
    SimpleDateFormat sdf = new SimpleDateFormat("");
    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
    String currentTime = sdf.format(new Date());
    Context context = Tallatia.instance.getApplicationContext();
    String resolution = context.getString(R.string.error_debug_info_date);
    resolution += currentTime + "\n";
    String statusCode = "";
    String url = "";
    // TimeoutException writes 7905 into the resolution. An ApiException writes 7906 when its cause
    // is SocketTimeoutException, 7907 for UnknownHostException, and otherwise "none". Both of
    // these cases log network speed.
    if (throwable instanceof TimeoutException) {
      statusCode = String.valueOf(7905);
      NetworkUtils.logNetworkSpeed(context);
    } else if (throwable instanceof ApiException) {
      statusCode = throwable.getCause() instanceof SocketTimeoutException ?
        String.valueOf(7906) :
        throwable.getCause() instanceof UnknownHostException ? String.valueOf(7907) : "none";
      NetworkUtils.logNetworkSpeed(context);
    }
    // The requested-link line uses the ApiException's non-blank detail; any other throwable, or a
    // blank detail, shows "unknown url".
    if ((throwable instanceof ApiException) && AppUtils.isNotBlank(((ApiException) throwable).detail)) {
      url = ((ApiException) throwable).detail;
    }
    else {
      url = "unknown url";
    }
    resolution += context.getString(R.string.error_debug_info_client_type) + "android\n";
    resolution += context.getString(R.string.error_debug_info_client_version) + "";
    resolution += context.getString(R.string.error_debug_info_requested_link) +
      url +
      "\n";
    resolution += context.getString(R.string.error_debug_info_server_status_code) +
      statusCode +
      "\n";
    errorItem.setResolution(resolution);
    errorResponse.setDiagnosticInfo(errorItem);
    return errorResponse;
  }


  /**
   * The order of the checks matters, because e may be swapped for an inner ApiException before the
   * ApiException, HttpException and IOException checks run.
   */
  public static ErrorResponse fromException(Throwable e) {
    Logger2.logMessage("");
    Logger2.logError(e);

    ErrorResponse errorBody = null;
    Response<?> response = null;
    ErrorListHolder errorListHolder = null;
    int code = 0;

    try {
      // The response is non-null, so resolveError's final applyStatusCode with 401 always marks it
      // unauthorized and sets status 401. The exception message becomes the problem text of the
      // diagnostic item.
      if (e instanceof StateException) {
        ErrorResponse temp = new ErrorResponse();
        ErrorItem item = new ErrorItem();
        item.markShown();
        temp.addErrorItem(item);
        return resolveError(temp, null, 401, null, e.getMessage());
      }
      if (e instanceof TimeoutException) {
        return resolveError(AppUtils.createLinkItem(e.getMessage()), null, 7905, null, "");
      }

      // Only the first ApiException inside the composite is used. If there is none, e stays the
      // composite and reaches resolveError with code 0.
      if (e instanceof CompositeException) {
        List<Throwable> exceptions = ((CompositeException) e).getExceptions();
        for (Throwable throwable : exceptions) {
          if (throwable instanceof ApiException) {
            e = throwable;
            break;
          }
        }
      } else if (e instanceof StatePayloadException) {
        // Returns the carried payload as is, bypassing resolveError. This check is an else-if, so
        // it never runs for a composite.
        return ((StatePayloadException) e).getPayload();
      }

      if (e instanceof ApiException) {

        ApiException apiException = (ApiException) e;
        response = apiException.response;

        // Network failures caused by a socket timeout or an unknown host get the diagnostics-only
        // response. Every other ApiException takes its code from the raw response.
        if (apiException.errorKind == ApiException.ErrorKind.NETWORK &&
          (e.getCause() instanceof SocketTimeoutException || e.getCause() instanceof UnknownHostException)) {
          return fromThrowable(apiException);
        } else {
          code = apiException.response.raw().code();
        }

        // The body is read as ErrorResponse first, and the list-holder shape is tried only when
        // that yields null.
        errorBody = apiException.getErrorBody(ErrorResponse.class);
        if (errorBody == null) {
          errorListHolder = apiException.getErrorBody(ErrorListHolder.class);
        }
      }
      // Reads the whole error body as text. It uses the content type's charset with UTF-8 as the
      // default and honours a byte-order mark. The source is closed on both the success and
      // failure paths, and the original error is rethrown after closing.
      if (e instanceof HttpException) {
        if (((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
          code = ((HttpException) e).code();
          response = ((HttpException) e).response();
          ResponseBody body = ((HttpException) e).response().errorBody();
          BufferedSource source = body.source();
          String msg;
          try {
            MediaType contentType = body.contentType();

            Charset charset = null;
            if (contentType != null) {
              charset = contentType.charset(Charsets.UTF_8);
            }

            if (charset == null) {
              charset = Charsets.UTF_8;
            }

            msg = source.readString(Util.readBomAsCharset(source, charset));
          } catch (Throwable e2) {
            CloseableKt.closeFinally(source, e2);
            throw e2;
          }
          CloseableKt.closeFinally(source, null);

          if (AppUtils.isNotBlank(msg)) {
            // Parsed with a plain Gson, not the Retrofit converter. A blank body leaves errorBody
            // as it was.
            errorBody = (ErrorResponse) new Gson().fromJson(msg, ErrorResponse.class);
          }
        }
      }


      // Any IOException reaching this point gets the diagnostics-only response from fromThrowable.
      if (e instanceof IOException) {
        return fromThrowable(e);
      }
    } catch (Exception ex) {
      // Errors while unpacking are logged, and whatever was collected before them is still
      // resolved below.
      Logger2.logError(ex);
    }

    // The throwable's message becomes the diagnostic problem text through attachDebugInfo.
    return resolveError(errorBody, errorListHolder, code, response, e.getMessage());
  }


  /**
   * A 503 becomes 500 unless an error was already shown. 488 and 401 are kept, and 401 is also
   * marked unauthorized. Any other code, such as 404, leaves the existing status untouched.
   */
  public static void applyStatusCode(@NonNull ErrorResponse errorResponse, int statusCode) {
    switch (statusCode) {
      case 503:
        if (!errorResponse.hasShownError()) {
          errorResponse.setStatusCode(500);
        } else {
          errorResponse.setStatusCode(statusCode);
        }
        break;

      case 488:
        errorResponse.setStatusCode(statusCode);
        break;

      case 401:
        errorResponse.markUnauthorized();
        errorResponse.setStatusCode(statusCode);
        break;

      default:
    }
  }

}
