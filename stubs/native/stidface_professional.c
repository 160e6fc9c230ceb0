/*
 * Stand-in for libstidface_professional.so, the face engine that License loads first. The face
 * SDK's JNI entry points, and the plain stand-in work behind them, are in
 * stidface_professional_jni.c; this library only has to exist.
 */
int stidface_professional_stand_in(void) {
    return 0;
}
