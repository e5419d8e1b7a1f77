/*
 * Wraps a UserDao so it can be handed around as one object.
 */
package app.callbacks3

import app.data.dao.UserDao

class UserDbClient(val userDao: UserDao)
