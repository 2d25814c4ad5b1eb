/*
 * The roles a Person can have; Person.type may also be null.
 */
package ru.rt.video.app.networkdata.data

enum class PersonType {
    ACTOR,
    DIRECTOR
}
