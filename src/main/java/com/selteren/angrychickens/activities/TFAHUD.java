/*
 * Builds the in-game heads-up overlay: a score readout, a top row of counter icons with "X n"
 * texts, and three touch buttons for mega bomb, rocket and shield. The mega bomb and shield
 * handlers read their counts from shared preferences ("CURRENT_MEGAB_COUNT",
 * "CURRENT_SHIELD_COUNT"), decrement and store them back, refresh the matching text and button
 * tile, then ask the plane to fire or raise its shield. Each counter setter keeps the button in
 * step with its text: tile 0 when the count is positive, tile 1 (the disabled look) otherwise. The
 * constructor ends by calling initOrResetHUD, which can be called again later to reset the display
 * and reload the stored counts.
 */
package com.selteren.angrychickens.activities;

import com.altetra.gos.AERAnimatedSprite;
import com.selteren.angrychickens.gos.fires.ACSFireAlwaysEquippedAbs;
import com.selteren.angrychickens.thirdparty.KAppsKPI;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class TFAHUD extends HUD {
    /**
     * Owning activity, the single source for textures, fonts, the vertex buffer manager,
     * preferences, sounds, the plane and the game strategy.
     */
    private TFAMainGameActivity mMain;

    /**
     * Each button texture is split into two tiles whose index shows the enabled (0) or disabled
     * (1) state.
     */
    private AERAnimatedSprite mMegaBombsFireButton;
    private AERAnimatedSprite mRocketFireButton;
    private AERAnimatedSprite mShieldBtn;

    /**
     * Static icons along the top edge, each followed by its counter text.
     */
    private AERAnimatedSprite mLivesIcon;
    private AERAnimatedSprite mLegPiecesIcon;
    private AERAnimatedSprite mRocketsIcon;
    private AERAnimatedSprite mMegaBombIcon;
    private AERAnimatedSprite mShieldIcon;

    /**
     * Fixed "Score : " label; the number itself lives in mTextScoreValue.
     */
    private Text mTextScore;
    private Text mTextScoreValue;
    private Text mTextNoOfUserlives;
    private Text mTextLegPieces;
    private Text mTextRockets;
    private Text mTextMegaBombs;
    private Text mTextShields;

    public TFAHUD(TFAMainGameActivity pMain) {
        this.mMain = pMain;

        // The 1, 2 split gives one column and two rows, so setCurrentTileIndex can only choose 0
        // or 1.
        TiledTextureRegion rocketsButtonTiledTexture = mMain.getTextureManagerAPST().getTiledTextureRegion(
                "btn_rocket.png", 1, 2);
        TiledTextureRegion bombsButtonTiledTexture = mMain.getTextureManagerAPST().getTiledTextureRegion(
                "btn_mega_bomb.png", 1, 2);
        TiledTextureRegion shieldButtonTextureRegion = mMain.getTextureManagerAPST()
                .getTiledTextureRegion("btn_shield.png", 1, 2);

        /* Mega Bombs Button */
        mMegaBombsFireButton = new AERAnimatedSprite(10,
                500.0f - rocketsButtonTiledTexture.getHeight() - 100.0f,
                bombsButtonTiledTexture, mMain.getVertexBufferObjectManager()) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Acting only on the down event makes one press fire once; moves and releases, or
                // touches while the HUD is hidden, do nothing.
                if (TFAHUD.this.isVisible() && pSceneTouchEvent.isActionDown()) {
                    int currentMegaBomb = mMain.getSharedPreferencesManagerAPST().getSharedPreferenceInt(
                            "CURRENT_MEGAB_COUNT");

                    // Both the plane's mega bomb fire and the stored count must have something
                    // left before anything happens.
                    if (!mMain.getEntitiesManagerAPST().getPlane().getMegaBombsFire().isFireEmpty()
                            && currentMegaBomb > 0) {
                        KAppsKPI.logClickEvent("HUD-Launch Mega Bomb Btn");

                        // The count is decremented and saved before the launch, e.g. a stored 1
                        // becomes 0, the text shows "X0" and the button switches to tile 1.
                        currentMegaBomb = currentMegaBomb - 1;

                        TFAHUD.this.setTextMegaBombs(currentMegaBomb);

                        mMain.getSharedPreferencesManagerAPST().setSharedPreference("CURRENT_MEGAB_COUNT",
                                currentMegaBomb);

                        mMain.getEntitiesManagerAPST().getPlane().getMegaBombsFire()
                                .launchFireEntity(new ACSFireAlwaysEquippedAbs.IFireFinishedListener() {

                                    @Override
                                    public void onFiredFinished() {
                                        // The finish callback skips the health change when the
                                        // strategy has no current wave.
                                        if (mMain.getGameStrategy().getCurrentWave() != null) {
                                            // The mega bomb passes 1 here where the rocket button
                                            // passes 0.
                                            mMain.getGameStrategy().getCurrentWave().decreaseAllWaveEnemiesHealth(1);
                                        }
                                    }
                                });
                    }
                }
                // The touch is reported as handled in every case, even when nothing was fired.
                return true;
            }
        };
        // Registering the touch area is what routes touches to onAreaTouched; attaching only makes
        // it drawn.
        registerTouchArea(mMegaBombsFireButton);
        attachChild(mMegaBombsFireButton);

        /* Rockets Button */
        mRocketFireButton = new AERAnimatedSprite(800.0f - rocketsButtonTiledTexture.getWidth()
                - 10.0f, 500.0f - rocketsButtonTiledTexture.getHeight()
                - 100.0f, rocketsButtonTiledTexture, mMain.getVertexBufferObjectManager()) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (TFAHUD.this.isVisible() && pSceneTouchEvent.isActionDown()) {
                    // Rockets have no stored preference count; only the plane's own fire state
                    // decides whether one is launched.
                    if (!mMain.getEntitiesManagerAPST().getPlane().getRocketsFire().isFireEmpty()) {
                        KAppsKPI.logClickEvent("HUD-Launch Rocket Btn");

                        mMain.getEntitiesManagerAPST().getPlane().getRocketsFire()
                                .launchFireEntity(new ACSFireAlwaysEquippedAbs.IFireFinishedListener() {

                                    @Override
                                    public void onFiredFinished() {
                                        if (mMain.getGameStrategy().getCurrentWave() != null) {
                                            mMain.getGameStrategy().getCurrentWave().decreaseAllWaveEnemiesHealth(0);
                                        }
                                    }
                                });
                        // The rocket counter is refreshed from the plane after the launch, and
                        // setTextRockets also disables the button once the total reaches 0.
                        TFAHUD.this.setTextRockets(mMain.getEntitiesManagerAPST().getPlane().getRocketsFire().getTotalNoFireEntitiesUserHave());
                    }
                }
                return true;
            }
        };
        registerTouchArea(mRocketFireButton);
        // The shield button created next takes its y from mMegaBombsFireButton, 20 px above it at
        // the same x of 10, so the mega bomb button must be built first.
        attachChild(mRocketFireButton);

        /* Shields Button */
        mShieldBtn = new AERAnimatedSprite(10, mMegaBombsFireButton.getY() - shieldButtonTextureRegion.getHeight()
                - 20.0f, shieldButtonTextureRegion, mMain.getVertexBufferObjectManager()) {

            // Unlike the other buttons, this handler returns false for non-down events, a hidden
            // HUD or an already active shield, so those touches are not consumed.
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                boolean handled = false;
                if ((TFAHUD.this.isVisible() && pSceneTouchEvent.isActionDown())
                        && !mMain.getEntitiesManagerAPST().getPlane().isShieldActivated()) {
                    int shieldCounter = mMain.getSharedPreferencesManagerAPST().getSharedPreferenceInt(
                            "CURRENT_SHIELD_COUNT");

                    // With a stored count of 0 the press is still reported as handled below, but
                    // no shield, sound or count change follows.
                    if (shieldCounter > 0) {
                        KAppsKPI.logClickEvent("HUD-Launch Shield Btn");

                        // A stored 2 becomes 1, the text reads "X1", the button stays on tile 0,
                        // and the new value is saved before the shield is activated.
                        shieldCounter--;

                        TFAHUD.this.setTextShields(shieldCounter);

                        mMain.getSharedPreferencesManagerAPST().setSharedPreference(
                                "CURRENT_SHIELD_COUNT", shieldCounter);

                        mMain.getSoundManagerAPST().playSound("shield.mp3");

                        mMain.getEntitiesManagerAPST().getPlane().activateTheShield();
                    }
                    handled = true;
                }
                return handled;
            }
        };
        registerTouchArea(mShieldBtn);
        attachChild(mShieldBtn);

        /* Icons */
        TiledTextureRegion textureRegionLivesIcon = mMain.getTextureManagerAPST().getTiledTextureRegion(
                "icon_lives.png");
        TiledTextureRegion textureRegionShieldIcon = mMain.getTextureManagerAPST().getTiledTextureRegion(
                "icon_shield.png");
        TiledTextureRegion textureRegionRocketIcon = mMain.getTextureManagerAPST().getTiledTextureRegion(
                "icon_rocket.png");
        TiledTextureRegion textureRegionLegPieceIcon = mMain.getTextureManagerAPST().getTiledTextureRegion(
                "icon_leg_piece.png");
        TiledTextureRegion textureRegionMegaBombIcon = mMain.getTextureManagerAPST().getTiledTextureRegion(
                "icon_mega_bomb.png");

        // Icons sit at y 5 with x 20, 112, 214, 592 and 700, leaving the middle of an 800 px wide
        // row for the score at x 350.
        mLivesIcon = new AERAnimatedSprite(20, 5,
                textureRegionLivesIcon, mMain.getVertexBufferObjectManager());
        mLegPiecesIcon = new AERAnimatedSprite(112, 5, textureRegionLegPieceIcon,
                mMain.getVertexBufferObjectManager());
        mRocketsIcon = new AERAnimatedSprite(214, 5, textureRegionRocketIcon,
                mMain.getVertexBufferObjectManager());
        mMegaBombIcon = new AERAnimatedSprite(592, 5, textureRegionMegaBombIcon,
                mMain.getVertexBufferObjectManager());
        mShieldIcon = new AERAnimatedSprite(700, 5, textureRegionShieldIcon,
                mMain.getVertexBufferObjectManager());

        attachChild(mLivesIcon);
        attachChild(mLegPiecesIcon);
        attachChild(mRocketsIcon);
        attachChild(mMegaBombIcon);
        attachChild(mShieldIcon);

        mTextScore = new Text(350, 5, mMain.getFontManagerAPST().mFont, "Score : ",
                mMain.getVertexBufferObjectManager());
        // AndEngine sizes a Text's buffers from its initial string, so the 24-character
        // placeholder sets the longest text these fields can later show.
        mTextScoreValue = new Text(mTextScore.getX() + mTextScore.getWidthScaled(), 5,
                mMain.getFontManagerAPST().mFont, "------------------------", mMain.getVertexBufferObjectManager());
        // RGB of roughly (1.0, 0.71, 0.17) gives the score value an orange tint while the label
        // keeps the font's color.
        mTextScoreValue.setColor(1.0f, 181 / 255f, 43 / 255f);

        // Each counter text starts at its icon's right edge, so icon widths set the spacing.
        mTextNoOfUserlives = new Text(mLivesIcon.getX() + mLivesIcon.getWidth(), 5,
                mMain.getFontManagerAPST().mFont, "------------------------", mMain.getVertexBufferObjectManager());
        mTextLegPieces = new Text(mLegPiecesIcon.getX() + mLegPiecesIcon.getWidth(), 5,
                mMain.getFontManagerAPST().mFont, "------------------------", mMain.getVertexBufferObjectManager());
        mTextRockets = new Text(mRocketsIcon.getX() + mRocketsIcon.getWidth(), 5, mMain
                .getFontManagerAPST().mFont, "------------------------", mMain.getVertexBufferObjectManager());
        mTextMegaBombs = new Text(mMegaBombIcon.getX() + mMegaBombIcon.getWidth(), 5,
                mMain.getFontManagerAPST().mFont, "------------------------", mMain.getVertexBufferObjectManager());
        mTextShields = new Text(mShieldIcon.getX() + mShieldIcon.getWidth(), 5,
                mMain.getFontManagerAPST().mFont, "------------------------", mMain.getVertexBufferObjectManager());

        attachChild(mTextScore);
        attachChild(mTextScoreValue);
        attachChild(mTextNoOfUserlives);
        attachChild(mTextLegPieces);
        attachChild(mTextRockets);
        attachChild(mTextMegaBombs);
        attachChild(mTextShields);

        // Must run after every Text above exists, because the reset writes to all of them.
        initOrResetHUD();

        // Buttons, icons and counter texts are drawn at 70% opacity; the score label and value
        // stay fully opaque.
        mRocketFireButton.setAlpha(0.7f);
        mMegaBombsFireButton.setAlpha(0.7f);
        mShieldBtn.setAlpha(0.7f);
        mLivesIcon.setAlpha(0.7f);
        mShieldIcon.setAlpha(0.7f);
        mRocketsIcon.setAlpha(0.7f);
        mLegPiecesIcon.setAlpha(0.7f);
        mMegaBombIcon.setAlpha(0.7f);
        mTextNoOfUserlives.setAlpha(0.7f);
        mTextLegPieces.setAlpha(0.7f);
        mTextRockets.setAlpha(0.7f);
        mTextMegaBombs.setAlpha(0.7f);
        mTextShields.setAlpha(0.7f);
    }

    /**
     * Reloads the preference-backed counts first, then writes fixed starting values: score 0,
     * three lives, zero leg pieces and rockets, and a disabled rocket button.
     */
    public void initOrResetHUD() {
        initOrResetPreferencesAttributes();

        mTextScoreValue.setText(" 0");
        mTextNoOfUserlives.setText("X3");
        mTextLegPieces.setText("X0");
        mTextRockets.setText("X0");
        // The rocket tile is set directly because the rocket text is assigned without going
        // through setTextRockets.
        mRocketFireButton.setCurrentTileIndex(1); // disabled
    }

    /**
     * Shows the stored mega bomb and shield counts and hands the mega bomb count to the plane's
     * fire so both sides start equal.
     */
    public void initOrResetPreferencesAttributes() {
        int noOfMegaBombs = mMain.getSharedPreferencesManagerAPST().getSharedPreferenceInt(
                "CURRENT_MEGAB_COUNT");
        int noOfShields = mMain.getSharedPreferencesManagerAPST().getSharedPreferenceInt(
                "CURRENT_SHIELD_COUNT");

        try {
            // Any exception from reaching the plane or setting its count is ignored, so the texts
            // and tiles below are still updated.
            mMain.getEntitiesManagerAPST().getPlane().getMegaBombsFire().setNoOfFireEntities(noOfMegaBombs);
        } catch (Exception e) {
        }

        mTextMegaBombs.setText("X" + noOfMegaBombs);
        mTextShields.setText("X" + noOfShields);

        // A stored count of 3 shows tile 0; 0 or a negative value shows tile 1.
        mMegaBombsFireButton.setCurrentTileIndex(noOfMegaBombs > 0 ? 0 : 1);
        mShieldBtn.setCurrentTileIndex(noOfShields > 0 ? 0 : 1);
    }

    /* Text Views */
    public Text getTextScore() {
        // Returns the numeric value text, not the "Score : " label.
        return mTextScoreValue;
    }

    public void setTextScore(int pScore) {
        // The leading space keeps the number apart from the label it sits next to.
        this.mTextScoreValue.setText(" " + pScore);
    }

    public Text getTextNoOfUserlives() {
        return mTextNoOfUserlives;
    }

    public void setTextNoOfUserlives(int pNoOfUserlives) {
        this.mTextNoOfUserlives.setText("X" + pNoOfUserlives);
    }

    public Text getTextLegPieces() {
        return mTextLegPieces;
    }

    public void setTextLegPieces(int pNoOfLegpieces) {
        this.mTextLegPieces.setText("X" + pNoOfLegpieces);
    }

    public Text getTextRockets() {
        return mTextRockets;
    }

    public void setTextRockets(int pNoOfRockets) {
        this.mTextRockets.setText("X" + pNoOfRockets);
        // Keeps the rocket button's look in step with the count, e.g. 0 rockets gives tile 1.
        mRocketFireButton.setCurrentTileIndex(pNoOfRockets > 0 ? 0 : 1);
    }

    public Text getTextMegaBombs() {
        return mTextMegaBombs;
    }

    public void setTextMegaBombs(int pNoOfMegaBombs) {
        this.mTextMegaBombs.setText("X" + pNoOfMegaBombs);
        mMegaBombsFireButton.setCurrentTileIndex(pNoOfMegaBombs > 0 ? 0 : 1);
    }

    public Text getTextShields() {
        return mTextShields;
    }

    public void setTextShields(int pNoOfShields) {
        this.mTextShields.setText("X" + pNoOfShields);
        mShieldBtn.setCurrentTileIndex(pNoOfShields > 0 ? 0 : 1);
    }

    public void doRocketTextScaleUpAndDown() {
        // Four 0.35 s steps scale 1 to 2 to 1 twice (1.4 s in all) around the text's center, which
        // is computed once when this is called.
        mTextRockets.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.35f, 1, 2,
                mTextRockets.getWidthScaled() / 2, mTextRockets.getHeightScaled() / 2), new ScaleAtModifier(0.35f, 2, 1,
                mTextRockets.getWidthScaled() / 2, mTextRockets.getHeightScaled() / 2), new ScaleAtModifier(0.35f, 1, 2,
                mTextRockets.getWidthScaled() / 2, mTextRockets.getHeightScaled() / 2), new ScaleAtModifier(0.35f, 2, 1,
                mTextRockets.getWidthScaled() / 2, mTextRockets.getHeightScaled() / 2)));
    }
}
