/*
 * Keeps the game clock: a day number, a tick count within the current time-of-day phase, the phase
 * itself and the season, plus an ambient color that drifts toward a target set for each phase.
 * Each mode's load or new method seeds these values and calls timeOfDayColorUpdate. After that,
 * update is called repeatedly to count ticks, roll phases through timeOfDayForward and move the
 * color one small step. Phase changes reset the tick and set new color targets. The NIGHT to DAWN
 * change can advance the day, roll the season every fifth day and raise banners and sounds.
 * getPlayProperties and loadPlaySurvival write and read the same comma-separated time entry.
 */
package rpc;

import java.util.Calendar;
import java.util.Properties;

import org.newdawn.slick.SlickException;

import rpc.console.Console;
import rpc.states.StateBase;
import rpc.system.Game;

public class TimeModule extends ModuleBase {

	/**
	 * seasonForward and seasonBack step through these in a cycle, WINTER to SPRING to SUMMER to
	 * AUTUMN and back to WINTER; getText is the label shown in banners.
	 */
	public static enum Season {

		WINTER("Winter"), SPRING("Spring"), SUMMER("Summer"), AUTUMN("Autumn");

		private final String seasonText;

		private Season(String seasonText) {
			this.seasonText = seasonText;
		}

		public String getText() {
			return seasonText;
		}

	}

	public static enum TimeOfDay {

		/**
		 * Durations are counted in update calls, so DAWN ends after 5000 calls and one full cycle
		 * of all six phases takes 66000.
		 */
		NIGHT("Night", 18000), DAWN("Dawn", 5000), MORNING("Morning", 10000), MIDDAY("Midday", 18000), EVENING(
				"Evening", 10000), DUSK("Dusk", 5000);

		private final String timeOfDayText;
		private final int duration;

		private TimeOfDay(String timeOfDayText, int duration) {
			this.timeOfDayText = timeOfDayText;
			this.duration = duration;
		}

		public int getDuration() {
			return duration;
		}

		public String getText() {
			return timeOfDayText;
		}

	}

	private int day = 1;
	private int currentTimeTick;
	private TimeOfDay currentTime;
	private Season currentSeason;
	/**
	 * Target color for the current phase, set only by timeOfDayColorUpdate.
	 */
	private float setRed;
	private float setGreen;
	private float setBlue;
	/**
	 * Displayed color, which moves toward the set values by 0.001 per update. Starting at zero
	 * means a fresh module fades up from black.
	 */
	private float currentRed = 0f;
	private float currentGreen = 0f;
	private float currentBlue = 0f;
	/**
	 * When true, ticks stop counting but the color keeps drifting toward its targets.
	 */
	private boolean freezeTime;

	@Override
	public void initModule(StateBase state) throws SlickException {
		super.initModule(state);
		initLoad();
	}

	@Override
	public void resetModule() throws SlickException {
		super.resetModule();
		day = 1;
		currentTimeTick = 0;
		currentTime = null;
		currentSeason = null;
		setRed = 0f;
		setGreen = 0f;
		setBlue = 0f;
		currentRed = 0f;
		currentGreen = 0f;
		currentBlue = 0f;
		freezeTime = false;
	}

	@Override
	protected void loadPlaySurvival() {
		try {
			// Reads the "day,tick,PHASE,SEASON" entry written by getPlayProperties. If the entry
			// is absent, getProperty returns null and split throws, which lands in the catch
			// below.
			Properties properties = save.getActiveSave().getTimeProperties();
			String[] timeProperties = properties.getProperty("time").split(",");
			this.day = Integer.parseInt(timeProperties[0]);
			this.currentTimeTick = Integer.parseInt(timeProperties[1]);
			// Matches on the enum constant name, the same form getPlayProperties stores with
			// toString.
			for (TimeOfDay t : TimeOfDay.values()) {
				if (t.toString().equals(timeProperties[2])) {
					this.currentTime = t;
				}
			}
			for (Season s : Season.values()) {
				if (s.toString().equals(timeProperties[3])) {
					this.currentSeason = s;
				}
			}
			timeOfDayColorUpdate();
		} catch (NullPointerException npe) {
			Console.out("Time save data failed to load, loading defaults!",
					true);
			this.newPlaySurvival();
		}
	}

	@Override
	protected void newPlaySurvival() {
		this.day = 1;
		this.currentTimeTick = 0;
		this.currentTime = TimeOfDay.DAWN;
		this.currentSeason = Season.SPRING;
		timeOfDayColorUpdate();
	}

	@Override
	protected void loadMapEditor() {
		this.day = 1;
		this.currentTimeTick = 0;
		this.currentTime = TimeOfDay.MIDDAY;
		this.currentSeason = Season.SPRING;
		this.freezeTime = true;
		timeOfDayColorUpdate();
	}

	@Override
	protected void newMapEditor() {
		this.day = 1;
		this.currentTimeTick = 0;
		this.currentTime = TimeOfDay.MIDDAY;
		this.currentSeason = Season.SPRING;
		this.freezeTime = true;
		timeOfDayColorUpdate();
	}

	@Override
	protected void newMainMenu() {
		this.day = 1;
		this.currentTimeTick = 0;
		this.currentTime = TimeOfDay.MIDDAY;
		this.currentSeason = Season.SPRING;
		// The MIDDAY set above is replaced from the wall clock, since setTimeOfDay covers every
		// hour from 0 to 23.
		Calendar cal = Calendar.getInstance();
		setTimeOfDay(cal.get(Calendar.HOUR_OF_DAY));
		this.freezeTime = true;
		timeOfDayColorUpdate();
	}

	/**
	 * Produces a string such as "3,1200,MORNING,SPRING", which loadPlaySurvival splits back into
	 * its four fields.
	 */
	public Properties getPlayProperties() {
		Properties properties = new Properties();
		properties.setProperty("version", Game.getVersion());
		properties.setProperty("time", day + "," + currentTimeTick + ","
				+ currentTime.toString() + "," + currentSeason.toString());
		return properties;
	}

	/**
	 * One call is one tick. When the tick reaches the phase duration, for example 5000 during
	 * DAWN, the phase advances and the tick returns to zero.
	 */
	public void update() {
		if (!freezeTime) {
			currentTimeTick++;
			if (currentTimeTick >= currentTime.getDuration()) {
				timeOfDayForward(true);
			}
		}
		// Each channel moves at most 0.001 per call. Going from NIGHT red 0.05 to DAWN red 1.0
		// takes about 950 calls.
		if (currentRed > setRed) {
			currentRed -= 0.001F;
		}
		if (currentRed < setRed) {
			currentRed += 0.001F;
		}
		if (currentGreen > setGreen) {
			currentGreen -= 0.001F;
		}
		if (currentGreen < setGreen) {
			currentGreen += 0.001F;
		}
		if (currentBlue > setBlue) {
			currentBlue -= 0.001F;
		}
		if (currentBlue < setBlue) {
			currentBlue += 0.001F;
		}
	}

	private void timeOfDayForward(boolean changeDay) {
		// Only leaving NIGHT can change the day. The other branches just move to the next phase.
		if (currentTime == TimeOfDay.NIGHT) {
			// The map editor never counts days or changes them, and sandbox changes days without
			// adding to the survived count on the profile.
			if (currentState.getGameMode() != StateBase.GameMode.MAP_EDITOR) {
				if (currentState.getGameMode() != StateBase.GameMode.SANDBOX) {
					profile.addDaySurvived();
				}
				if (changeDay) {
					day++;
					// The season rolls whenever the new day is a multiple of 5, so going from day
					// 4 to day 5 starts the next season before the banner is built.
					if (day % 5 == 0) {
						seasonForward();
					}
					String thisSeason = "";
					String nextSeason = "";
					String monsters = "";
					// With a spawn delay of 10 and a new day of 7, this reads "arrive in 3 days".
					// Once the day reaches the delay, no monster text is added.
					if (map.getSpawnDelay() - day == 1) {
						monsters = " $RED0Monsters $WHI0will arrive in 1 day!";
					} else if (map.getSpawnDelay() - day > 1) {
						monsters = " $RED0Monsters $WHI0will arrive in "
								+ (map.getSpawnDelay() - day) + " days!";
					}
					if (currentSeason == Season.WINTER) {
						thisSeason = "$BLU1" + Season.WINTER.getText();
						nextSeason = "$GRE1" + Season.SPRING.getText();
					} else if (currentSeason == Season.SPRING) {
						thisSeason = "$GRE1" + Season.SPRING.getText();
						nextSeason = "$YEL1" + Season.SUMMER.getText();
					} else if (currentSeason == Season.SUMMER) {
						thisSeason = "$YEL1" + Season.SUMMER.getText();
						nextSeason = "$ORA1" + Season.AUTUMN.getText();
					} else if (currentSeason == Season.AUTUMN) {
						thisSeason = "$ORA1" + Season.AUTUMN.getText();
						nextSeason = "$BLU1" + Season.WINTER.getText();
					}
					String daysUntil = "";
					// This counts days to the next multiple of 5. For example, on day 7, 7 % 5 = 2
					// gives "3 days", matching the season roll on day 10.
					switch (day % 5) {
					case 0:
						daysUntil = "$WHI0 will arrive in 5 days.";
						break;
					case 1:
						daysUntil = "$WHI0 will arrive in 4 days.";
						break;
					case 2:
						daysUntil = "$WHI0 will arrive in 3 days.";
						break;
					case 3:
						daysUntil = "$WHI0 will arrive in 2 days.";
						break;
					case 4:
						daysUntil = "$WHI0 will arrive in 1 day.";
						break;
					}
					Console.newBanner(
							thisSeason + "$WHI0, day " + time.getDay(),
							nextSeason + daysUntil + monsters);
					sound.playDawnArrived();
				}
			}
			currentTime = TimeOfDay.DAWN;
		} else if (currentTime == TimeOfDay.DAWN) {
			currentTime = TimeOfDay.MORNING;
		} else if (currentTime == TimeOfDay.MORNING) {
			currentTime = TimeOfDay.MIDDAY;
		} else if (currentTime == TimeOfDay.MIDDAY) {
			currentTime = TimeOfDay.EVENING;
		} else if (currentTime == TimeOfDay.EVENING) {
			currentTime = TimeOfDay.DUSK;
		} else if (currentTime == TimeOfDay.DUSK) {
			// The night banner text depends only on whether the day has reached the map's spawn
			// delay.
			if (day >= map.getSpawnDelay()) {
				Console.newBanner("$BLU0Night has arrived..",
						"The monsters are restless!");
			} else {
				Console.newBanner("$BLU0Night has arrived..",
						"Everything is peaceful.");
			}
			currentTime = TimeOfDay.NIGHT;
			sound.playNightArrived();
		}
		// Every step starts the new phase at tick zero and sets its color targets. The displayed
		// color then drifts there through update.
		currentTimeTick = 0;
		timeOfDayColorUpdate();
	}

	private void timeOfDayBack(boolean changeDay) {
		if (currentTime == TimeOfDay.NIGHT) {
			if (changeDay) {
				day--;
				// Going back a day steps the season back only when the new day is a multiple of
				// 10.
				if (day % 10 == 0) {
					seasonBack();
				}
			}
			currentTime = TimeOfDay.DUSK;
		} else if (currentTime == TimeOfDay.DUSK) {
			currentTime = TimeOfDay.EVENING;
		} else if (currentTime == TimeOfDay.EVENING) {
			currentTime = TimeOfDay.MIDDAY;
		} else if (currentTime == TimeOfDay.MIDDAY) {
			currentTime = TimeOfDay.MORNING;
		} else if (currentTime == TimeOfDay.MORNING) {
			currentTime = TimeOfDay.DAWN;
		} else if (currentTime == TimeOfDay.DAWN) {
			if (day >= map.getSpawnDelay()) {
				Console.newBanner("$BLU0Night has arrived..",
						"The monsters are restless!");
			} else {
				Console.newBanner("$BLU0Night has arrived..",
						"Everything is peaceful.");
			}
			currentTime = TimeOfDay.NIGHT;
		}
		currentTimeTick = 0;
		timeOfDayColorUpdate();
	}

	/**
	 * Leaves the targets unchanged if currentTime matches none of the branches, for example when
	 * it is null.
	 */
	private void timeOfDayColorUpdate() {
		if (currentTime == TimeOfDay.NIGHT) {
			this.setRed = 0.05F;
			this.setGreen = 0.05F;
			this.setBlue = 0.25F;
		} else if (currentTime == TimeOfDay.DAWN) {
			this.setRed = 1.0F;
			this.setGreen = 0.65F;
			this.setBlue = 0.37F;
		} else if (currentTime == TimeOfDay.MORNING) {
			this.setRed = 0.65F;
			this.setGreen = 0.65F;
			this.setBlue = 0.85F;
		} else if (currentTime == TimeOfDay.MIDDAY) {
			this.setRed = 0.5F;
			this.setGreen = 0.78F;
			this.setBlue = 1.0F;
		} else if (currentTime == TimeOfDay.EVENING) {
			this.setRed = 0.5F;
			this.setGreen = 0.5F;
			this.setBlue = 0.8F;
		} else if (currentTime == TimeOfDay.DUSK) {
			this.setRed = 0.75F;
			this.setGreen = 0.55F;
			this.setBlue = 0.68F;
		}
	}

	public TimeOfDay getTimeOfDay() {
		return currentTime;
	}

	public int getTimeOfDayTick() {
		return currentTimeTick;
	}

	private void setTimeOfDay(int timeOfDayHour) {
		// Maps hours to phases: 20 to 4 is NIGHT, 5 to 6 DAWN, 7 to 9 MORNING, 10 to 15 MIDDAY, 16
		// to 18 EVENING and 19 DUSK. For example, 17 gives EVENING.
		if (timeOfDayHour >= 20 || timeOfDayHour <= 4) {
			this.currentTime = TimeOfDay.NIGHT;
		} else {
			if (timeOfDayHour >= 19) {
				this.currentTime = TimeOfDay.DUSK;
			} else if (timeOfDayHour >= 16) {
				this.currentTime = TimeOfDay.EVENING;
			} else if (timeOfDayHour >= 10) {
				this.currentTime = TimeOfDay.MIDDAY;
			} else if (timeOfDayHour >= 7) {
				this.currentTime = TimeOfDay.MORNING;
			} else if (timeOfDayHour >= 5) {
				this.currentTime = TimeOfDay.DAWN;
			}
		}
		this.currentTimeTick = 0;
	}

	/**
	 * Sets the phase and tick only. The color targets stay as they were until the next
	 * timeOfDayColorUpdate.
	 */
	public void setTimeOfDay(TimeOfDay tOD) {
		this.currentTime = tOD;
		this.currentTimeTick = 0;
	}

	public void setTimeOfDayForward(boolean changeDay) {
		this.timeOfDayForward(changeDay);
	}

	public void setTimeOfDayBack(boolean changeDay) {
		this.timeOfDayBack(changeDay);
	}

	/**
	 * Announces the season that has just begun, then resets the tick and refreshes the color
	 * targets.
	 */
	private void seasonForward() {
		String thisSeason = "";
		if (currentSeason == Season.WINTER) {
			thisSeason = "$GRE1" + Season.SPRING.getText();
			this.currentSeason = Season.SPRING;
		} else if (currentSeason == Season.SPRING) {
			thisSeason = "$YEL1" + Season.SUMMER.getText();
			this.currentSeason = Season.SUMMER;
		} else if (currentSeason == Season.SUMMER) {
			thisSeason = "$ORA1" + Season.AUTUMN.getText();
			this.currentSeason = Season.AUTUMN;
		} else if (currentSeason == Season.AUTUMN) {
			thisSeason = "$BLU1" + Season.WINTER.getText();
			this.currentSeason = Season.WINTER;
		}
		Console.newBanner(thisSeason + "$WHI0 has started!",
				"$WHI0 Good luck!");
		currentTimeTick = 0;
		timeOfDayColorUpdate();
	}

	private void seasonBack() {
		String thisSeason = "";
		if (currentSeason == Season.WINTER) {
			thisSeason = "$ORA1" + Season.AUTUMN.getText();
			this.currentSeason = Season.AUTUMN;
		} else if (currentSeason == Season.AUTUMN) {
			thisSeason = "$YEL1" + Season.SUMMER.getText();
			this.currentSeason = Season.SUMMER;
		} else if (currentSeason == Season.SUMMER) {
			thisSeason = "$GRE1" + Season.SPRING.getText();
			this.currentSeason = Season.SPRING;
		} else if (currentSeason == Season.SPRING) {
			thisSeason = "$BLU1" + Season.WINTER.getText();
			this.currentSeason = Season.WINTER;
		}
		Console.newBanner(thisSeason + "$WHI0 has started!",
				"$WHI0 Good luck!");
		currentTimeTick = 0;
		timeOfDayColorUpdate();
	}

	public Season getSeason() {
		return this.currentSeason;
	}

	public void setSeason(Season s) {
		this.currentSeason = s;
	}

	public void setSeasonForward() {
		seasonForward();
	}

	public void setSeasonBack() {
		seasonBack();
	}

	public int getDay() {
		return day;
	}

	/**
	 * Changes only the counter, with no season roll, banner or profile update.
	 */
	public void setDayForward() {
		day++;
	}

	public void setDayBack() {
		// Keeps the day at 1 or above.
		if (day > 1) {
			day--;
		}
	}

	/**
	 * Flips between a running and a frozen clock. While frozen, update still moves the color.
	 */
	public void toggleFreezeTime() {
		freezeTime = !freezeTime;
	}

	public boolean getFreezeTime() {
		return this.freezeTime;
	}

}
