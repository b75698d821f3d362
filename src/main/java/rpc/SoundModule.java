/*
 * Loads the game's sound effects and music and plays them at volumes taken from SettingsParser.
 * initModule loads every file on the first call for an instance, points musicCurrent at the main
 * theme and reads the volumes. Game code then calls the play methods. The positional effects are
 * scaled by distance from the screen centre and limited by per-effect counters. update must be
 * called repeatedly after initModule. It starts a random playlist track after a stretch of
 * silence, re-reads the volume settings, and lets the effect counters drain. fade sets a flag that
 * pauses this handling until the faded track stops.
 */
package rpc;

import java.util.ArrayList;

import org.newdawn.slick.Music;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.Sound;

import rpc.states.StateBase;
import rpc.system.ScaleControl;
import rpc.utilities.Utilities;

/**
 * This module is used to control all music and sound related actions.
 *
 */
public class SoundModule extends ModuleBase {

    /**
     * Static playlist shared by every instance, kept as three parallel lists. Index i in
     * musicPlaylist, musicTitles and musicDurations describes the same track, and loadMusic is the
     * only code that appends, so the lists stay aligned.
     */
    private static ArrayList<Music> musicPlaylist = new ArrayList<>();
    private static ArrayList<String> musicTitles = new ArrayList<>();
    private static ArrayList<Integer> musicDurations = new ArrayList<>();

    /**
     * Variant pools: each play method picks a random element, so adding files adds variety without
     * code changes. A pool must not be empty when its play method runs, or get throws.
     */
    private ArrayList<Sound> buttonClick = new ArrayList<>();
    private ArrayList<Sound> placeObject = new ArrayList<>();
    private ArrayList<Sound> mining = new ArrayList<>();
    private ArrayList<Sound> storeItem = new ArrayList<>();
    private ArrayList<Sound> woodChop = new ArrayList<>();
    private ArrayList<Sound> essenceSuck = new ArrayList<>();
    private ArrayList<Sound> building = new ArrayList<>();
    private ArrayList<Sound> thunder = new ArrayList<>();

    private Sound villagerDeath;
    private Sound villagerBirth;
    private Sound villagerLevelUp;
    private Sound cullisGate;
    private Sound cullisGateNegative;
    private Sound cullisGatePositive;
    private Sound nomads;
    private Sound tip;
    private Sound dawnArrived;
    private Sound nightArrived;
    private Sound rain;
    private Sound retroClick;
    private Sound retroNote1;
    private Sound retroNote2;
    private Sound retroNote3;
    private Sound retroNote4;
    private Sound retroNote5;
    private Sound retroNote6;
    private Sound retroNote7;
    private Sound retroNote8;
    private Sound retroNote9;

    private Music musicSplash;
    private Music musicMain;
    private Music musicMainMorning;
    private Music musicMainNight;
    private Music musicGoodbyeRetroSky;
    /**
     * Track that update, fade and the volume setters act on; initModule sets it to musicMain so
     * update never sees null.
     */
    private Music musicCurrent;
    private Music musicLonelySunrise;
    private Music musicSettleAtDawn;
    private Music musicLostSoul;

    private String musicCurrentTitle;
    private int musicCurrentDuration;

    /**
     * Rate-limit counters. Each buffered play method adds one per play and refuses to play at the
     * cap of 5 (15 for thunder). update takes one off each counter every 11 calls, so a burst
     * plays at most 5 times and then one more per 11 update calls.
     */
    private int soundBufferTick;
    private int miningBuffer;
    private int storeItemBuffer;
    private int woodChopBuffer;
    private int essenceSuckBuffer;
    private int buildingBuffer;
    private int thunderBuffer;
    /**
     * Volumes are a settings value divided by 10, e.g. a setting of 7 gives 0.7.
     */
    private float musicVolume;
    private float soundVolume;
    /**
     * True while a fade runs; update then skips the automatic rotation and settings re-read until
     * the faded track stops.
     */
    private boolean musicFade;
    /**
     * Number of silent update calls before a random track starts; musicDelayTick counts only calls
     * where musicCurrent is not playing.
     */
    private int musicDelay = 100;
    private int musicDelayTick;
    /**
     * Guards the file loading so a repeated initModule on the same instance does not reload
     * everything.
     */
    private boolean soundLoaded;

    @Override
    public void initModule(StateBase stateBase) throws SlickException {
        super.initModule(stateBase);
        if (!soundLoaded) {
            this.buttonClick.add(new Sound("res/sounds/click.wav"));
            this.mining.add(new Sound("res/sounds/mining.wav"));
            this.building.add(new Sound("res/sounds/building1.wav"));
            this.building.add(new Sound("res/sounds/building2.wav"));
            this.woodChop.add(new Sound("res/sounds/woodChop.wav"));
            this.essenceSuck.add(new Sound("res/sounds/essenceSuck.wav"));
            this.placeObject.add(new Sound("res/sounds/placeObject.wav"));
            this.storeItem.add(new Sound("res/sounds/storeItem.wav"));
            this.thunder.add(new Sound("res/sounds/thunder1.wav"));
            this.thunder.add(new Sound("res/sounds/thunder2.wav"));
            this.thunder.add(new Sound("res/sounds/thunder3.wav"));
            this.thunder.add(new Sound("res/sounds/thunder4.wav"));
            this.villagerDeath = new Sound("res/sounds/villagerDeath.wav");
            this.villagerBirth = new Sound("res/sounds/villagerBirth.wav");
            this.villagerLevelUp = new Sound("res/sounds/villagerLevelUp.wav");
            this.cullisGate = new Sound("res/sounds/cullisGate.wav");
            this.cullisGateNegative = new Sound("res/sounds/cullisGateNegative.wav");
            this.cullisGatePositive = new Sound("res/sounds/cullisGatePositive.wav");
            this.nomads = new Sound("res/sounds/nomads.wav");
            this.tip = new Sound("res/sounds/tip.wav");
            this.dawnArrived = new Sound("res/sounds/dawnArrived.wav");
            this.nightArrived = new Sound("res/sounds/nightArrived.wav");
            this.retroClick = new Sound("res/sounds/retroClick.wav");
            this.retroNote1 = new Sound("res/sounds/retroNote1.wav");
            this.retroNote2 = new Sound("res/sounds/retroNote2.wav");
            this.retroNote3 = new Sound("res/sounds/retroNote3.wav");
            this.retroNote4 = new Sound("res/sounds/retroNote4.wav");
            this.retroNote5 = new Sound("res/sounds/retroNote5.wav");
            this.retroNote6 = new Sound("res/sounds/retroNote6.wav");
            this.retroNote7 = new Sound("res/sounds/retroNote7.wav");
            this.retroNote8 = new Sound("res/sounds/retroNote8.wav");
            this.retroNote9 = new Sound("res/sounds/retroNote9.wav");
            this.rain = new Sound("res/sounds/rain.ogg");

            // The second Music argument is Slick's streaming hint, so these tracks stream rather
            // than load fully into memory.
            this.musicSplash = new Music("res/music/sixtyGig.ogg", true);
            this.musicMain = new Music("res/music/mainTheme.ogg", true);
            this.musicMainMorning = new Music("res/music/mainThemeMorning.ogg", true);
            this.musicMainNight = new Music("res/music/mainThemeNight.ogg", true);
            this.musicGoodbyeRetroSky = new Music("res/music/goodbyeRetroSky.ogg", true);
            this.musicLonelySunrise = new Music("res/music/lonelySunrise.ogg", true);
            this.musicSettleAtDawn = new Music("res/music/settleAtDawn.ogg", true);
            this.musicLostSoul = new Music("res/music/lostSoul.ogg", true);
            // Durations are stored in seconds, e.g. getSeconds(4, 4) = 244. If these are the first
            // loadMusic calls, indices follow call order, which puts "Main Theme Piano" at index
            // 12 as playCredits expects.
            loadMusic("Adventure Begins", "adventureBegins", getSeconds(4, 4));// 4:04
            loadMusic("Azufre", "azufre", getSeconds(3, 55)); // 3:55
            loadMusic("Dark Sunshine", "darkSunshine", getSeconds(2, 24)); // 2:24
            loadMusic("Fallen Sky", "fallenSky", getSeconds(2, 57)); // 2:57
            loadMusic("Faraway", "faraway", getSeconds(2, 56)); // 2:56
            loadMusic("Farewell", "farewell", getSeconds(2, 57)); // 2:57
            loadMusic("Far Lands", "farLands", getSeconds(3, 31)); // 3:31
            loadMusic("Feather", "feather", getSeconds(2, 48)); // 2:48
            loadMusic("Finder", "finder", getSeconds(3, 5)); // 3:05
            loadMusic("Flight On A Leaf", "flightOnALeaf", getSeconds(3, 26)); // 3:26
            loadMusic("Hereafter Faith", "hereafterFaith", getSeconds(3, 20)); // 3:20
            loadMusic("Lonely Sunrise", "lonelySunrise", getSeconds(2, 58)); // 2:58
            loadMusic("Main Theme Piano", "mainThemePiano", getSeconds(1, 4));// 1:04
            loadMusic("Misty Awakening", "mistyAwakening", getSeconds(3, 52)); // 3:52
            loadMusic("Night is Coming", "nightIsComing", getSeconds(3, 13)); // 3:13
            loadMusic("Silky Clouds", "silkyClouds", getSeconds(3, 35)); // 3:35
            loadMusic("Skull Hunter", "skullHunter", getSeconds(4, 52)); // 4:52
            loadMusic("Spring Village", "springVillage", getSeconds(3, 36)); // 3:36
            loadMusic("Stardust", "stardust", getSeconds(2, 47)); // 2:47
            loadMusic("Stone of Joy", "stoneOfJoy", getSeconds(2, 50)); // 2:50
            loadMusic("Sunset", "sunset", getSeconds(2, 31)); // 2:31
            loadMusic("Sun's Spirit", "sunsSpirit", getSeconds(4, 4)); // 4:04
            loadMusic("Unbroken Circle", "unbrokenCircle", getSeconds(2, 23)); // 2:23
            loadMusic("Wheat Wave", "wheatWave", getSeconds(3, 55)); // 3:55
            loadMusic("Wind Away", "windAway", getSeconds(3, 29)); // 3:29
            loadMusic("Winter is Coming", "winterIsComing", getSeconds(3, 17)); // 3:17
            soundLoaded = true;
        }
        // Runs on every init, not just the first, so update always has a track to test; the main
        // theme is only selected here, not played.
        musicCurrent = musicMain;
        resetVolume();
        initLoad();
    }

    public void resetVolume() {
        // Sets the module's fields and the current track only; the per-effect volumes are computed
        // later from soundVolume at each play.
        musicVolume = (float) SettingsParser.getMusicVolume() / 10;
        soundVolume = (float) SettingsParser.getSoundVolume() / 10;
        setCurrentMusicVolume(musicVolume);
    }

    /**
     * Changes only the playing track, not musicVolume, and the next non-fading update call
     * overwrites it from settings.
     */
    public void setCurrentMusicVolume(float f) {
        if (musicCurrent != null) {
            musicCurrent.setVolume(f);
        }
    }

    /**
     * Integer overload reads the value as tenths, e.g. 5 becomes 0.5f.
     */
    public void setCurrentMusicVolume(int i) {
        if (musicCurrent != null) {
            musicCurrent.setVolume(i / 10f);
        }
    }

    /**
     * Lasts only until the next non-fading update call, which re-reads soundVolume from settings.
     */
    public void setSoundVolume(float f) {
        soundVolume = f;
    }

    public void setSoundVolume(int i) {
        soundVolume = i / 10f;
    }

    /**
     * Worked example: getSeconds(3, 55) = 180 + 55 = 235.
     */
    private int getSeconds(int minutes, int seconds) {
        return (minutes * 60) + seconds;
    }

    @Override
    public void resetModule() throws SlickException {
        super.resetModule();
        // Rain is the only effect stopped on reset; other effects are short one-shot plays.
        this.rain.stop();
    }

    //Survival
    @Override
    protected void loadPlaySurvival() throws SlickException {
        //empty
    }

    @Override
    protected void newPlaySurvival() {
        // Played once rather than looped. When it ends, update's silence counter runs and random
        // playlist tracks follow.
        playSettleAtDawn();
    }

    //Peaceful
    @Override
    protected void loadPlayPeaceful() throws SlickException {
        //empty
    }

    @Override
    protected void newPlayPeaceful() throws SlickException {
        // Peaceful starts exactly as survival does.
        newPlaySurvival();
    }

    //Sandbox
    @Override
    protected void loadPlaySandbox() throws SlickException {
        //empty
    }

    @Override
    protected void newPlaySandbox() throws SlickException {
        // Sandbox starts exactly as survival does.
        newPlaySurvival();
    }

    //MapEditor
    @Override
    protected void loadMapEditor() throws SlickException {
        //empty
    }

    @Override
    protected void newMapEditor() throws SlickException {
        //empty
    }

    //MainMenu
    @Override
    protected void loadMainMenu() throws SlickException {
        //empty
    }

    @Override
    protected void newMainMenu() throws SlickException {
        //empty
    }

    //DrawingBoard
    @Override
    protected void loadDrawingBoard() throws SlickException {
        //empty
    }

    @Override
    protected void newDrawingBoard() throws SlickException {
        //empty
    }

    //WorldMap
    @Override
    protected void loadWorldMap() throws SlickException {
        //empty
    }

    @Override
    protected void newWorldMap() throws SlickException {
        //empty
    }

    /**
     * A title already present is silently ignored, which keeps the three parallel lists aligned
     * and makes repeated initModule calls harmless for the static playlist.
     */
    public static void loadMusic(String musicTitle, String musicFilename, int length) throws SlickException {
        if (!musicTitles.contains(musicTitle)) {
            musicPlaylist.add(new Music("res/music/" + musicFilename + ".ogg", true));
            musicTitles.add(musicTitle);
            musicDurations.add(length);
        }
    }

    public void playButtonClick() {
        // Pitch is 0.9 plus a quarter of a random draw, e.g. a draw of 0.4 gives 1.0. The volume
        // also gets a random addition, so a click can be louder than soundVolume.
        float pitch = Utilities.randomFloat() / 4 + 0.9f;
        float soundVolX = soundVolume + Utilities.randomFloat() / 4;
        this.buttonClick.get(Utilities.randomInt(this.buttonClick.size())).play(pitch, soundVolX);
    }

    public void playMining(float x, float y) {
        // Capped by miningBuffer; excess calls are dropped silently, not queued.
        if (miningBuffer < 5) {
            float pitch = Utilities.randomFloat() / 4 + 0.9f;
            // Volume depends on where x and y sit relative to the screen centre, so off-screen
            // mining fades or goes silent.
            float soundVolX = calculateDistanceFromCenter(x, y);
            this.mining.get(Utilities.randomInt(this.mining.size())).play(pitch, soundVolX);
            miningBuffer++;
        }
    }

    public void playWoodChop(float x, float y) {
        if (woodChopBuffer < 5) {
            float pitch = Utilities.randomFloat() / 4 + 0.9f;
            float soundVolX = calculateDistanceFromCenter(x, y);
            this.woodChop.get(Utilities.randomInt(this.woodChop.size())).play(pitch, soundVolX);
            woodChopBuffer++;
        }
    }

    public void playEssenceSuck(float x, float y) {
        if (essenceSuckBuffer < 5) {
            float pitch = Utilities.randomFloat() / 4 + 0.9f;
            float soundVolX = calculateDistanceFromCenter(x, y);
            this.essenceSuck.get(Utilities.randomInt(this.essenceSuck.size())).play(pitch, soundVolX);
            essenceSuckBuffer++;
        }
    }

    public void playBuilding(float x, float y) {
        if (buildingBuffer < 5) {
            float pitch = Utilities.randomFloat() / 4 + 0.9f;
            float soundVolX = calculateDistanceFromCenter(x, y);
            this.building.get(Utilities.randomInt(this.building.size())).play(pitch, soundVolX);
            buildingBuffer++;
        }
    }

    public void playThunder() {
        // Thunder allows a larger burst (15) and is not positional; it always plays at
        // soundVolume.
        if (thunderBuffer < 15) {
            float pitch = Utilities.randomFloat() / 4 + 0.9f;
            this.thunder.get(Utilities.randomInt(this.thunder.size())).play(pitch, soundVolume);
            thunderBuffer++;
        }
    }

    public void playDawnArrived() {
        this.dawnArrived.play(1f, soundVolume);
    }

    public void playNightArrived() {
        this.nightArrived.play(1f, soundVolume);
    }

    public void playRetroClick() {
        this.retroClick.play(1f, soundVolume);
    }

    public void playRetroNote1() {
        this.retroNote1.play(1f, soundVolume);
    }

    public void playRetroNote2() {
        this.retroNote2.play(1f, soundVolume);
    }

    public void playRetroNote3() {
        this.retroNote3.play(1f, soundVolume);
    }

    public void playRetroNote4() {
        this.retroNote4.play(1f, soundVolume);
    }

    public void playRetroNote5() {
        this.retroNote5.play(1f, soundVolume);
    }

    public void playRetroNote6() {
        this.retroNote6.play(1f, soundVolume);
    }

    public void playRetroNote7() {
        this.retroNote7.play(1f, soundVolume);
    }

    public void playRetroNote8() {
        this.retroNote8.play(1f, soundVolume);
    }

    public void playRetroNote9() {
        this.retroNote9.play(1f, soundVolume);
    }

    public void playRain() {
        // Rain plays at a quarter of the effect volume, e.g. 0.8 gives 0.2.
        this.rain.play(1f, soundVolume / 4f);
    }

    public void stopRain() {
        this.rain.stop();
    }

    /**
     * Lets callers check before calling playRain so rain is not started over itself.
     */
    public boolean rainPlaying() {
        return this.rain.playing();
    }

    public void playStoreItem(float x, float y) {
        if (storeItemBuffer < 5) {
            float pitch = Utilities.randomFloat() / 4 + 0.9f;
            float soundVolX = calculateDistanceFromCenter(x, y);
            this.storeItem.get(Utilities.randomInt(this.storeItem.size())).play(pitch, soundVolX);
            storeItemBuffer++;
        }
    }

    public void playPlaceObject() {
        // Uses a wider pitch spread than the other effects (draw halved instead of quartered), and
        // its volume ignores position.
        float pitch = Utilities.randomFloat() / 2 + 0.9f;
        float soundVolX = soundVolume;
        this.placeObject.get(Utilities.randomInt(this.placeObject.size())).play(pitch, soundVolX);
    }

    public void playVillagerDeath() {
        this.villagerDeath.play(1f, soundVolume);
    }

    public void playVillagerBirth() {
        this.villagerBirth.play(1f, soundVolume);
    }

    public void playVillagerLevelUp() {
        this.villagerLevelUp.play(1f, soundVolume);
    }

    public void playCullisGate() {
        this.cullisGate.play(1f, soundVolume);
    }

    public void playCullisGateNegative() {
        this.cullisGateNegative.play(1f, soundVolume);
    }

    public void playCullisGatePositive() {
        this.cullisGatePositive.play(1f, soundVolume);
    }

    public void playNomads() {
        this.nomads.play(1f, soundVolume);
    }

    public void playTip() {
        this.tip.play(1f, soundVolume);
    }

    // Volume fades with the distance of the position from the screen center
    private float calculateDistanceFromCenter(float x, float y) {
        // Each axis adds 0.5 minus its distance/500, so the centre gives full soundVolume. Example
        // with soundVolume 1, centre (400, 300) and map position plus x,y = (650, 300): (0.5 -
        // 250/500) + (0.5 - 0) = 0.5.
        float widthCenter = ScaleControl.getWorldWidth() / 2;
        float heightCenter = ScaleControl.getWorldHeight() / 2;
        // A distance past 500 on one axis makes that term negative and can cancel the other axis.
        // The sum can only fall below zero, never above soundVolume, so just a lower clamp
        // follows.
        float soundVolX = soundVolume * (float) ((0.5 - Math.abs(widthCenter - (map.getMapX() + x)) / 500) + (0.5 - Math.abs(heightCenter - (map.getMapY() + y)) / 500));
        if (soundVolX < 0) {
            soundVolX = 0;
        }
        return soundVolX;
    }

    /**
     * The splash plays once. Volume is applied after play so it affects the started track.
     */
    public void playSplash() {
        musicCurrent = musicSplash;
        musicCurrent.play();
        musicCurrent.setVolume(musicVolume);
    }

    public void playMain() {
        musicCurrent = musicMain;
        // Looping keeps playing() true, so update's silence counter never advances and no random
        // track replaces this theme.
        musicCurrent.loop();
        musicCurrent.setVolume(musicVolume);
    }

    public void playMainMorning() {
        musicCurrent = musicMainMorning;
        musicCurrent.loop();
        musicCurrent.setVolume(musicVolume);
    }

    public void playMainNight() {
        musicCurrent = musicMainNight;
        musicCurrent.loop();
        musicCurrent.setVolume(musicVolume);
    }

    public void playGoodbyeRetroSky() {
        musicCurrent = musicGoodbyeRetroSky;
        // Played once, so after it ends the automatic rotation takes over.
        musicCurrent.play();
        musicCurrent.setVolume(musicVolume);
    }

    public void playLonelySunrise() {
        musicCurrent = musicLonelySunrise;
        musicCurrent.play();
        musicCurrent.setVolume(musicVolume);
    }

    public void playSettleAtDawn() {
        musicCurrent = musicSettleAtDawn;
        musicCurrent.play();
        musicCurrent.setVolume(musicVolume);
    }

    public void playLostSoul() {
        musicCurrent = musicLostSoul;
        musicCurrent.play();
        musicCurrent.setVolume(musicVolume);
    }

    /**
     * Runs the music handling first and then drains the effect counters, which happens on every
     * call even during a fade.
     */
    public void update() throws SlickException {
        if (!musicFade) {
            if (!musicCurrent.playing()) {
                musicDelayTick++;
            }
            // With musicDelay at 100, the 101st silent call starts a random track and resets the
            // counter.
            if (musicDelayTick > musicDelay) {
                playRandomMusic();
                musicDelayTick = 0;
            }
            // Settings are re-read on every non-fading call, overriding values set through
            // setSoundVolume or setCurrentMusicVolume.
            musicVolume = (float) SettingsParser.getMusicVolume() / 10;
            soundVolume = (float) SettingsParser.getSoundVolume() / 10;
            musicCurrent.setVolume(musicVolume);
        } else {
            // fade stops the track when the fade finishes; once it has stopped the flag clears and
            // normal handling, including the silence counter, resumes.
            if (!musicCurrent.playing()) {
                musicFade = false;
            }
        }
        soundBufferTick++;
        // Runs once every 11 calls: the tick reaches 11, each counter drops by one to no lower
        // than zero, and the tick restarts.
        if (soundBufferTick > 10) {
            miningBuffer--;
            if (miningBuffer < 0) {
                miningBuffer = 0;
            }
            storeItemBuffer--;
            if (storeItemBuffer < 0) {
                storeItemBuffer = 0;
            }
            woodChopBuffer--;
            if (woodChopBuffer < 0) {
                woodChopBuffer = 0;
            }
            essenceSuckBuffer--;
            if (essenceSuckBuffer < 0) {
                essenceSuckBuffer = 0;
            }
            buildingBuffer--;
            if (buildingBuffer < 0) {
                buildingBuffer = 0;
            }
            thunderBuffer--;
            if (thunderBuffer < 0) {
                thunderBuffer = 0;
            }
            soundBufferTick = 0;
        }
    }

    public void playRandomMusic() throws SlickException {
        // Redraws until the pick differs from musicCurrent, so a track never follows itself. The
        // playlist must be non-empty.
        int trackNumber = Utilities.randomInt(musicPlaylist.size());
        while (musicPlaylist.get(trackNumber) == musicCurrent) {
            trackNumber = Utilities.randomInt(musicPlaylist.size());
        }
        // Switches only when nothing is playing; a pick made while a track plays is discarded.
        if (!musicCurrent.playing()) {
            musicCurrent = musicPlaylist.get(trackNumber);
            musicCurrentTitle = musicTitles.get(trackNumber);
            // Title and duration are updated only for playlist tracks; the fixed themes leave the
            // previous values in place.
            musicCurrentDuration = musicDurations.get(trackNumber);
            musicCurrent.play();
            musicCurrent.setVolume(musicVolume);
        }
    }

    /**
     * Linear search by title. Titles are unique because loadMusic skips duplicates, so at most one
     * track starts, and an unknown title does nothing.
     */
    public void playMusic(String musicCurrentTitle) {
        for (int x = 0; x < musicTitles.size(); x++) {
            if (musicTitles.get(x).equals(musicCurrentTitle)) {
                musicCurrent = musicPlaylist.get(x);
                this.musicCurrentTitle = musicTitles.get(x);
                this.musicCurrentDuration = musicDurations.get(x);
                musicCurrent.play();
                musicCurrent.setVolume(musicVolume);
            }
        }
    }

    public void playCredits() {
        // Fixed index 12, which is "Main Theme Piano" when initModule's loadMusic calls were the
        // first; it loops, unlike playlist tracks started elsewhere.
        musicCurrent = musicPlaylist.get(12);
        musicCurrentTitle = musicTitles.get(12);
        musicCurrentDuration = musicDurations.get(12);
        musicCurrent.loop();
        musicCurrent.setVolume(musicVolume);
    }

    /**
     * Fades over 1000 ms to volume 0 and then stops the track; update waits on musicFade until
     * that stop.
     */
    public void fade() {
        this.musicFade = true;
        // Calling this before initModule would dereference a null musicCurrent.
        musicCurrent.fade(1000, 0f, true);
    }

    public ArrayList<String> getMusicTitles() {
        // Returns the static list itself, so changes by a caller alter the shared titles and can
        // break alignment with the playlist.
        return musicTitles;
    }

    public Music getCurrentMusic() {
        return musicCurrent;
    }

    public String getCurrentMusicTitle() {
        return musicCurrentTitle;
    }

    /**
     * Length in seconds as passed to loadMusic. It is zero until a playlist track has been started
     * by playRandomMusic, playMusic or playCredits.
     */
    public int getCurrentMusicDuration() {
        return musicCurrentDuration;
    }
}
