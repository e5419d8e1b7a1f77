/*
 * Empty interface; implementing it requires no methods at all.
 */
package app.uploads.pending

interface PendingUploadsMarker
