package com.tallatia.tallatia.app.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Body returned when a Google document, spreadsheet or presentation is created. Each API fills
 * only its own fields: Docs gives documentId and title, Sheets gives spreadsheetId, spreadsheetUrl
 * and the title inside properties, Slides gives presentationId and title.
 */
public final class CreateGoogleDocResponse {
  @SerializedName("documentId")
  public String documentId;

  @SerializedName("spreadsheetId")
  public String spreadsheetId;

  @SerializedName("spreadsheetUrl")
  public String spreadsheetUrl;

  @SerializedName("presentationId")
  public String presentationId;

  @SerializedName("title")
  public String title;

  @SerializedName("properties")
  public Properties properties;

  public CreateGoogleDocResponse() { }

  /** The spreadsheet properties object; only its title is read. */
  public static final class Properties {
    @SerializedName("title")
    public String title;

    public final String getString() {
      return title;
    }
  }
}
