/* placeholder, filled below */
int stidface_jni_placeholder(void) { return 0; }
