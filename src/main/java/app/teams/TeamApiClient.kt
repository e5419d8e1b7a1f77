/*
 * Holds the TeamApi instance that TeamRepoImpl calls through its api field.
 */
package app.teams

class TeamApiClient(
    val api: TeamApi
)
