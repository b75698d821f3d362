/*
 * Moves one mob through a three-step chat: step 0 finds a partner, step 1 turns to face it, and
 * step 2 repeats each tick until the chat ends. The two mobs point at each other through their
 * chat targets, and the chosen partner is pushed into its own chat node. That node finds its
 * target already set and skips the search. During the chat, rolls may pair the two as mates and
 * send them to the mate-visit or coitus nodes. Otherwise a breakaway roll, or the partner clearing
 * its target, ends the chat.
 */
package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIChat extends AIBase {

	public AIChat(MobBase m) {
		super(m);
		aiName = AIName.AI_CHAT;
		interrupts.add(AIInterrupts.ALL);
	}

	@Override
	public boolean allowRun() {

		if (thisMob.getAllowSocial()) {
			return true;
		}

		return false;
	}

	@Override
	public boolean tryRun() {
		// The chance is the bound passed to randomInt, and only a zero roll starts a chat; with a
		// base of 50 on a tile whose range-map entry is 0, the bound becomes 500.
		int socialChatChanceModified = thisMob.getSocialChatChance();
		
		if (thisMob.getSocialChatPrefersVillage()) {
			if (object.getRangeMap()[thisMob.getTileX()][thisMob.getTileY()] == 0) {
				socialChatChanceModified *= 10;
			}
		}

		if (allowRun() && Utilities.randomInt(socialChatChanceModified) == 0) {
			return true;
		}

		return false;
	}

	@Override
	public void execute() throws SlickException {
		if (interruptCheck() == true) {
			return;
		}

		MobBase chatTarget = thisMob.getChatTarget();

		switch (aiStep) {
		case 0:
			if (thisMob.getChatTarget() != null) {
				aiStep++;
				break;
			}

			ArrayList<MobBase> mobList = mob.getMobsNearby(thisMob.getTileX(), thisMob.getTileY(), thisMob.getSocialChatSearchRadius());
			mobList.remove(thisMob);

			// Walks backwards so that removing the current entry never shifts entries not yet
			// visited; a candidate failing both tests is removed twice, and the second remove
			// finds nothing and leaves the list unchanged.
			for (int i = mobList.size() - 1; i >= 0; i--) {
				MobBase mobCheck = mobList.get(i);

				if (thisMob.canReach(mobCheck.getTileX(), mobCheck.getTileY()) == false || mobCheck.isAvailable() == false
						|| mobCheck.getChatTarget() != null) {
					mobList.remove(mobCheck);
				}

				// A mob that is not at its start node stays a candidate only when the interrupt
				// roll comes up 0.
				if (mobCheck.getActiveNode() != mobCheck.getAIStart() && Utilities.randomInt(thisMob.getSocialChatInterruptChance()) != 0) {
					mobList.remove(mobCheck);
				}
			}

			if (mobList.size() > 0) {
				OrderedPair checkForChatTarget = pathFinder.searchForMob(thisMob.getTileX(), thisMob.getTileY(), mobList,
						false, true);
				if (checkForChatTarget != null) {
					chatTarget = pathFinder.mobFetch(mobList, (int) checkForChatTarget.getX(), (int) checkForChatTarget.getY());
					thisMob.setChatTarget(chatTarget);
					// Links both ways: the partner is interrupted into its own chat node and given
					// this mob as target, so its step 0 advances at once.
					chatTarget.interruptNode(chatTarget.getAIChat());
					chatTarget.setChatTarget(thisMob);
					aiStep++;
					return;
				}

				switchNode(thisMob.getAIStart());
				break;
			}

			switchNode(thisMob.getAIStart());

			break;
		case 1:
			float mobX = thisMob.getMobX();
			float mobY = thisMob.getMobY();

			// Faces along the axis with the larger gap, and ties go vertical; for self at (10, 10)
			// and partner at (14, 12), 4 > 2 and 10 < 14, so EAST.
			float directionX = Math.abs(chatTarget.getMobX() - mobX);
			float directionY = Math.abs(chatTarget.getMobY() - mobY);

			if (directionX > directionY) {
				if (mobX > chatTarget.getMobX()) {
					thisMob.setPosition(MobBase.MobPosition.WEST);
				} else {
					thisMob.setPosition(MobBase.MobPosition.EAST);
				}
			} else {
				if (mobY > chatTarget.getMobY()) {
					thisMob.setPosition(MobBase.MobPosition.NORTH);
				} else {
					thisMob.setPosition(MobBase.MobPosition.SOUTH);
				}
			}

			aiStep++;
			break;
		case 2:
			thisMob.setPositionFace();
			thisMob.setCurrentTask("Chatting with " + thisMob.getChatTarget().getFormattedName(true));

			if (thisMob.getAllowHappiness()) {
				thisMob.runHappinessRateTick(1);
			}

			mobX = thisMob.getMobX();
			mobY = thisMob.getMobY();

			// random Social Icons
			if (Utilities.randomInt(200) == 0) {
				if (Utilities.randomInt(10) == 0) {
					font.newFloater("iconChatBubbleRed", mobX, mobY - map.getTileHeight(), true);
				} else if (Utilities.randomInt(10) == 0 && chatTarget.getGender() != thisMob.getGender()) {
					font.newFloater("iconChatFlirting", mobX + 5, mobY - map.getTileHeight(), true);
				} else if (Utilities.randomInt(10) == 0) {
					font.newFloater("iconChatBubbleGreen", mobX, mobY - map.getTileHeight(), true);
				} else {
					font.newFloater("iconChatBubble", mobX, mobY - map.getTileHeight(), true);
				}
			}

			// CAN MATE?
			if (thisMob.canSocialMate() == true && thisMob.getChatTarget().canSocialMate() == true
					&& Utilities.randomInt(thisMob.getSocialMateChance()) == 0
					&& thisMob.canReach(chatTarget.getTileX(), chatTarget.getTileY()) == true && chatTarget.getMate() == null
					&& thisMob.getMate() == null && chatTarget.getGender() != thisMob.getGender()) {
				// mate with this mob!!
				thisMob.setMate(chatTarget);
				// Once every pairing test above passes, the two become each other's mate, this mob
				// moves to its mate-visit node and the mate is sent back to its start node.
				chatTarget.setMate(thisMob);
				switchNode(thisMob.getAIVisitMate());
				thisMob.getMate().interruptNode(thisMob.getMate().getAIStart());
			}

			if (thisMob.getMate() != null && thisMob.getAIMateGoCoitus().tryRun() == true
					&& thisMob.getMate().getAIMateGoCoitusOther().tryRun() == true) {
				// mating time!
				switchNode(thisMob.getAIMateGoCoitus());
				thisMob.getMate().interruptNode(thisMob.getMate().getAIMateGoCoitusOther());
			}

			int socialChatBreakawayChanceModified = thisMob.getSocialChatBreakawayChance();

			if (thisMob.getSocialChatPrefersVillage()) {
				
				// break away sooner where the range map is zero
				if (object.getRangeMap()[thisMob.getTileX()][thisMob.getTileY()] == 0) {
					// The compound assignment casts the product back to int, truncating it: a
					// breakaway chance of 25 gives 7.5, stored as 7, which narrows the roll.
					socialChatBreakawayChanceModified *= 0.3;
				}
			}
			
			
			// done talking
			if (Utilities.randomInt(socialChatBreakawayChanceModified) == 0 || chatTarget.getChatTarget() == null) {
				// The chat also ends once the partner's target is cleared; a mob still carrying
				// something goes to plant the resource in hand instead of wandering.
				if (thisMob.getInventoryCarriedSlot() != null) {
					switchNode(thisMob.getAIPlantResourceInHand());
					break;
				}

				switchNode(thisMob.getAIWander());
				break;
			}

			break;
		}

	}

}
