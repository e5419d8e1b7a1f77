/*
 * Wraps a RalveVexApi instance and exposes it unchanged through the api property.
 */
package app.ralvevex

class RalveVexApiClient(ralveVexApi: RalveVexApi) {
    val api: RalveVexApi = ralveVexApi
}
