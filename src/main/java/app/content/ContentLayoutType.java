/*
 * Six constants, each naming one kind of content layout, EMPTY among them.
 */
package app.content;

public enum ContentLayoutType {
    TITLE_DESCRIPTION_AND_IMAGE,
    TITLE_DESC_IMAGE_PHONE,
    CONTENT_OVERVIEW,
    FOLDER_OPTIONS_HEADER,
    FOLDER_OPTION_ROW,
    EMPTY
}
