/*
 * Declares no members, so implementing it adds no methods.
 */
package app.uploads.pending

interface PendingUploadsListener
