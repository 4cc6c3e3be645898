package jwtmodel

/**
 * The JWT that JwtStore holds (null while none is held). Its callers call no member of it.
 */
class JwtStorage
