/*
 * Holds the DocsService that DocsRepositoryImpl reaches through its api property.
 */
package app.docs

class DocsApiClient(val api: DocsService)
