/*
 * Runs a mob that the player has picked up with the cursor, one tick per execute call, with aiStep
 * as the state. Every tick it forces a fleeing, south-facing pose, trails black fire particles and
 * sometimes floats a confused or excited icon. Step 0 marks the mob grabbed, step 1 eases it
 * toward the cursor and step 2 pins it to the cursor until it is no longer grabbed. It then drops
 * it 2 pixels per tick. On landing the mob is either sent to limbo at a nearby gate or hurt,
 * nearby mobs are knocked down and control passes to another AI node.
 */
package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.particles.ParticleModule;
import rpc.states.StateBase;
import rpc.system.Game;
import rpc.utilities.Utilities;

public class AIGrabbed extends AIBase 
{	
	public AIGrabbed(MobBase newMob) 
	{
		super(newMob);
		aiName = AIBase.AIName.AI_GRABBED;
	}
	/**
	 * Being grabbed has no precondition, so this node can always run once selected.
	 */
	public boolean allowRun(){
		return true;
	}
	public boolean tryRun()
	{
		if (allowRun())	return true;
		return false;
	}
	public void execute() throws SlickException
	{
		// An interrupt raised by the base class ends this tick before any movement or effects.
		if (interruptCheck()) return;
			
		thisMob.setPositionFlee();
		thisMob.setPosition(MobBase.MobPosition.SOUTH);
		
		int newX=0;
		int newY=0;
		
		// While falling, each tick adds 2 to the mob's Y and 1 to the drop tick, so
		// mobY+35-dropTick*2 stays constant and the smoke trail hangs at the height the fall
		// started from.
		particle.newParticle(thisMob.getMobX()+8+Utilities.randomInt(-2, 2),thisMob.getMobY()+Utilities.randomInt(-2, 2)+35-(thisMob.getGrabbedDropTick()*2),ParticleModule.ParticleType.FIRE,ParticleModule.ParticleSet.BLACK);
		if (Utilities.randomInt(80)==0) font.newFloater("iconConfused",thisMob.getMobX()+4,thisMob.getMobY()-map.getTileHeight());
		if (Utilities.randomInt(80)==0) font.newFloater("iconExcite",thisMob.getMobX()+4,thisMob.getMobY()-map.getTileHeight());
		
		thisMob.setCurrentTask("Being held by god himself!");
		
		switch (aiStep) {
			case 0: {
				thisMob.setGrabbed(true);
				aiStep++;
				break;
			}
			case 1: {
				// These locals are scratch values. The falling branch below reuses them, and the
				// last pair written there becomes the damage origin.
				newX = (int)(thisMob.getMobX()+Utilities.randomInt(map.getTileWidth()));
				newY = (int)(thisMob.getMobY()+Utilities.randomInt(map.getTileHeight())+map.getTileHeight()/2);
				particle.newParticle(newX, newY, ParticleModule.ParticleType.FALL, ParticleModule.ParticleSet.MAGIC_GREEN);
				
				float mouseX = Game.getCS().getMouseOnMapX()-8;
				float mouseY = Game.getCS().getMouseOnMapY();
				float mobX = thisMob.getMobX();
				float mobY = thisMob.getMobY();
				
				// Each tick closes one third of the gap to the raw cursor X. For example, with the
				// mob at 100 and the cursor at 130, the target is 122, the step is 30/3 = 10 and
				// the mob moves to 110.
				if (mobX>mouseX) thisMob.setMobX(thisMob.getMobX()-((Math.abs(thisMob.getMobX()-Game.getCS().getMouseOnMapX())/3)));
				else if (thisMob.getMobX()<mouseX) thisMob.setMobX(thisMob.getMobX()+((Math.abs(thisMob.getMobX()-Game.getCS().getMouseOnMapX())/3)));
				
				if (mobY>mouseY) thisMob.setMobY(thisMob.getMobY()-(Math.abs(thisMob.getMobY()-Game.getCS().getMouseOnMapY())/3));
				else if (thisMob.getMobY()<mouseY) thisMob.setMobY(thisMob.getMobY()+(Math.abs(thisMob.getMobY()-Game.getCS().getMouseOnMapY())/3));

				// The horizontal test subtracts the 8-pixel offset, so the hand-off to step 2
				// happens once the mob is within 12 pixels of the cursor X and within 4 pixels of
				// its Y.
				if (Math.abs(thisMob.getMobX()-Game.getCS().getMouseOnMapX())-8<4 && Math.abs(thisMob.getMobY()-Game.getCS().getMouseOnMapY())<4) aiStep++;
				break;
			}
			case 2: {
				// While grabbed, the mob snaps exactly to the cursor, shifted 8 pixels left. Only
				// after the flag becomes false does the code below run.
				if (thisMob.isGrabbed())
				{
					thisMob.setMobX(Game.getCS().getMouseOnMapX()-8);
					thisMob.setMobY(Game.getCS().getMouseOnMapY());
					break;
				}
				// The mob falls 2 pixels per tick, and the drop tick counts those ticks. Landing
				// is handled once the counter passes 10, that is after 11 ticks or 22 pixels.
				thisMob.setMobY(thisMob.getMobY()+2);
				for (int x=0;x<2;x++)
				{
					newX = (int)(thisMob.getMobX()+Utilities.randomInt(map.getTileWidth()));
					newY = (int)(thisMob.getMobY()+Utilities.randomInt(map.getTileHeight())+map.getTileHeight()/2);
					particle.newParticle(newX, newY, ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY);
				}
				thisMob.runGrabbedDropTick(1);
				if (thisMob.getGrabbedDropTick()>10)
				{
					// Tile coordinates are refreshed here because the lookups below are
					// tile-based.
					thisMob.tileUpdateForced();
					ObjectBase objectCheck = object.getBuildingAtLocation(thisMob.getTileX(),thisMob.getTileY());
					// Outside skirmish games, landing within one tile of a gate building's
					// interaction point removes the mob into limbo. It spawns purple novas and
					// blasts and raises the gate's instability by 251 plus a random amount.
					if (objectCheck!=null && save.getActiveSave().getGameType()!=StateBase.GameType.SKIRMISH && objectCheck.isCullisGate() && Math.abs(thisMob.getTileX()-objectCheck.getInteractOnMapX())<=1 && Math.abs(thisMob.getTileY()-objectCheck.getInteractOnMapY())<=1)
					{
						mob.transferMobToLimbo(thisMob);
						for (int x=0;x<10;x++) projectile.newEnergyNova(thisMob.getCenterPixelX(true), thisMob.getCenterPixelY(true), ParticleModule.ParticleSet.FIRE_PURPLE);
						for (int x=0;x<50;x++) projectile.newSmallBlast(thisMob.getCenterPixelX(true), thisMob.getCenterPixelY(true), ParticleModule.ParticleSet.FIRE_PURPLE);
						objectCheck.increaseInstability(251+Utilities.randomInt(250));
						break;
					}
					for (int x=0;x<200;x++)
					{
						newX = (int)(thisMob.getMobX()+Utilities.randomInt(map.getTileWidth()));
						newY = (int)(thisMob.getMobY()+thisMob.getSprite().getSpriteHeight());
						particle.newParticle(newX, newY, Utilities.randomInt(360), ParticleModule.ParticleType.DUST, ParticleModule.ParticleSet.BLACK);
					}
					// Damage is applied at the last dust particle position. The drop tick is reset
					// so a later grab starts its fall count from zero.
					thisMob.takeDamage(Utilities.randomInt(10)+1, newX, newY, MobBase.DamageType.REGULAR);
					thisMob.resetGrabbedDropTick();
					// The next node is picked in priority order: incapacitated with a 1-in-10
					// roll, then confused with a 1-in-3 roll, then panic, and otherwise the start
					// node. Each choice is gated by the mob's allow flag.
					if (thisMob.getAllowIncapacitated() && Utilities.randomInt(10)==0) switchNode(thisMob.getAIIncapacitated());
					else if (thisMob.getAllowConfused() && Utilities.randomInt(3)==0) switchNode(thisMob.getAIConfused());
					else if (thisMob.getAllowPanic()) switchNode(thisMob.getAIPanic());
					else switchNode(thisMob.getAIStart());
					// Mobs on the landing tile are hit by the fall and are forced straight into
					// their incapacitated node when they allow it.
					ArrayList<MobBase> mobs = mob.getMobsAt(thisMob.getTileX(),thisMob.getTileY(),thisMob);
					for (MobBase m:mobs) if (m.getAllowIncapacitated()) m.interruptNode(m.getAIIncapacitated());
					break;
				}
				
				break;
			}
		}
	}

}
