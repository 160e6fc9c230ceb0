/*
 * Integer values 1 to 4 for the mode argument of updateVocabs.
 */
package com.sf.asr.protocol;

public interface UpdateVocabsMode {
    int INSERT = 1;
    int REMOVE = 2;
    int CLEAR_AND_INSERT = 3;
    int CLEAR_ALL = 4;
}
