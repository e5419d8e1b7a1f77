/*
 * FileNotFoundException subtype built without a message, so a missing file is told apart by type
 * alone.
 */
package app.folderview.offline

import java.io.FileNotFoundException

class MissingFileException : FileNotFoundException() {

}
