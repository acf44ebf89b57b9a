// Stand-in for AndEngine's Music: keeps its playing, released, volume and looping state; makes no sound.
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
	Music() {
	}
}
