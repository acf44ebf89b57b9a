// Stand-in for AndEngine's Sound: keeps its playing, released, volume and looping state; makes no sound.
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
	Sound() {
	}
}
