package rpc.mobs;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.ImageLoader;
import rpc.lighting.Light;
import rpc.map.DepthModule;
import rpc.map.MapModule;
import rpc.mobs.ai.AIBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.mobs.jobs.MobJobModule;
import rpc.mobs.spritesheet.MobSprite;
import rpc.particles.ParticleModule;
import rpc.resources.ResourceBase;
import rpc.states.StateBase;
import rpc.system.ScaleControl;
import rpc.utilities.Utilities;
import rpc.weather.WeatherModule;

public class MobBase{
    protected MapModule map = StateBase.getMapModule();
    protected ParticleModule particle = StateBase.getParticleModule();
    protected DepthModule depth = StateBase.getDepthModule();
    protected MobJobModule mobJob = StateBase.getMobJobModule();
    protected WeatherModule weather = StateBase.getWeatherModule();
    
    protected AIBase activeNode;
    protected MobSprite sprite;
    
    protected Image mobRing = ImageLoader.getImage("res/mobs/mobRing.png");
    protected float ringAlpha;
    
    protected MobReachMap mobReachMap;
    
    protected float mobX;
    protected float mobY;
    protected int tileX;
    protected int tileY;
    
    protected Rectangle mobBox;
    protected Rectangle mobBoxGUI;
    
    protected float alpha = 0.0f;
    protected boolean fadeIn = true;
    protected boolean fadeOut = false;
    
    protected MobType mobType;
    protected MobGroup mobGroup;
    protected MobJobBase.MobJobType mobJobType = MobJobBase.MobJobType.NONE;
    
    protected Color[] colorLayers = new Color[5];
    
    protected int hitPoints;
    protected int hitPointsMax;
    protected int hunger;
    protected int energy;
    protected int bodyTemp;
    
    protected float currentVelocity;
    
    protected ResourceBase inventoryCarriedSlot;
    
    protected boolean allowHealthRegen;
    protected int healthRegenRate;
    protected int healthRegenRateTick;
    
    protected boolean allowThermal;
    protected boolean canThermalFreeze;
    protected boolean canThermalFreezeCritical;
    protected boolean canThermalOverheat;
    protected boolean canThermalOverheatCritical;
    protected int thermalBaseline;
    protected int thermalFreeze;
    protected int thermalFreezeCritical;
    protected int thermalOverheat;
    protected int thermalOverheatCritical;
    protected int thermalIncreaseTempChance;
    protected int thermalAdjustRate;
    protected int thermalAdjustRateTick;
    
    protected boolean allowHappiness;
    protected int happinessRate;
    protected int happinessRateTick;
    
    protected boolean allowHome;
    protected int assignedHome = -1;
    protected boolean insideHouse;
    
    protected boolean allowSleep;
    protected boolean canSleepOutside;
    protected boolean canSleepHome;
    protected int sleepHomeReturnLevel;
    protected int sleepOutsideEnergyLevel;
    protected int energyDecayRate;
    protected int energyDecayRateTick;
    
    protected boolean allowHunger;
    protected int hungerStarvationFoodSearchLevel;
    protected int hungerHungryFoodSearchLevel;
    protected int hungerDecayRate;
    protected int hungerDecayRateTick;
    protected int hungerStarvationRate;
    protected int hungerStarvationRateTick;
    
    protected boolean allowSocial;
    protected int socialCoitusDelay;
    protected int socialCoitusDelayTick;
    protected int socialPregnantDelay;
    protected int socialPregnantDelayTick;
    protected int socialGestationDelayTick;
    protected boolean pregnant;
    
    protected int workDelayTick;
    
    protected boolean dead;
    protected int decayTick;
    protected boolean frozen;
    
    protected boolean grabbed;
    protected int grabbedDropTick;
    
    protected Light light;
    
    protected float maximumAlpha = 1.0f;
    
    protected ParticleModule.ParticleSet bloodType;
    protected int bleedingAmount;
    
    protected boolean allowGrowth;
    protected int growthDelayTick;
    
    public enum DamageType{
        NONE,
        REGULAR,
        FIRE,
        ICE,
        POISON,
        STARVING,
        FREEZING,
        HEAT,
        LIGHTNING
    }
    
    public enum MobGroup{
        VILLAGER,
        GOLEM,
        MONSTER,
        ANIMAL,
        NOMAD,
        NONE
    }
    
    //Render for terrain underlay on the mobs.
    public void renderUnderlay() throws SlickException{
        int scalingWidth = ScaleControl.getWorldWidth();
        int scalingHeight = ScaleControl.getWorldHeight();
        
        float mapX = map.getMapX();
        float mapY = map.getMapY();
        
        if(alpha>0){
            // Mobs more than 10 pixels outside the world view are skipped. The same culling test
            // appears in each render method.
            if((this.mobX+mapX>-(10) && this.mobX+mapX<scalingWidth+(10)) && (this.mobY+mapY>-(10) && this.mobY+mapY<scalingHeight+(10))){
                int ringAdjust=0;
                // While held, the ring sits 20 pixels lower. After a drop it rises back 2 pixels
                // per remaining drop tick.
                if(grabbed)     ringAdjust=20;
                else if(this.grabbedDropTick>0)    ringAdjust=20-(grabbedDropTick*2);
                ////////////////////////////////////////////////////////////////////Mob boxes<<
                if(this.mobGroup==MobGroup.MONSTER)  mobRing.drawEmbedded(this.mobX+map.getMapX(), this.mobY+map.getMapY()+6+ringAdjust, this.mobX+map.getMapX()+mobRing.getWidth(), this.mobY+map.getMapY()+mobRing.getHeight()+6+ringAdjust, 0,0,mobRing.getWidth(),mobRing.getHeight(),new Color(255f,0f,0f,ringAlpha));
                else if(this.mobGroup==MobGroup.VILLAGER)   mobRing.drawEmbedded(this.mobX+map.getMapX(), this.mobY+map.getMapY()+6+ringAdjust, this.mobX+map.getMapX()+mobRing.getWidth(), this.mobY+map.getMapY()+mobRing.getHeight()+6+ringAdjust, 0,0,mobRing.getWidth(),mobRing.getHeight(),new Color(0f,255f,0f,ringAlpha));
                else if(this.mobGroup==MobGroup.GOLEM)     mobRing.drawEmbedded(this.mobX+map.getMapX(), this.mobY+map.getMapY()+6+ringAdjust, this.mobX+map.getMapX()+mobRing.getWidth(), this.mobY+map.getMapY()+mobRing.getHeight()+6+ringAdjust, 0,0,mobRing.getWidth(),mobRing.getHeight(),new Color(255f,255f,0f,ringAlpha));
                else    mobRing.drawEmbedded(this.mobX+map.getMapX(), this.mobY+map.getMapY()+6+ringAdjust, this.mobX+map.getMapX()+mobRing.getWidth(), this.mobY+map.getMapY()+mobRing.getHeight()+6+ringAdjust, 0,0,mobRing.getWidth(),mobRing.getHeight(),new Color(255f,255f,255f,ringAlpha));
                ////////////////////////////////////////////////////////////////////<<
            }
        }
    }

    //Render for the mob sprite itself.
    public void render(Graphics g) throws SlickException{
        int scalingWidth = ScaleControl.getWorldWidth();
        int scalingHeight = ScaleControl.getWorldHeight();
        
        float mapX = map.getMapX();
        float mapY = map.getMapY();
        
        int depthAmount=0;
        // Depth is only sampled at the mob's bottom-centre while it rests on the ground. A held or
        // just-dropped mob draws at depth 0.
        if(!this.grabbed && this.grabbedDropTick<=0)    depthAmount=depth.checkParticleDepth((int)mobX+(map.getTileWidth()/2),(int)mobY+(map.getTileHeight()));
        
        if(alpha>0){
            if((this.mobX+mapX>-(10) && this.mobX+mapX<scalingWidth+(10)) && (this.mobY+mapY>-(10) && this.mobY+mapY<scalingHeight+(10))){
                
                boolean freezeDetect = false;
                boolean heatDetect = false;

                if(this.allowThermal){
                    if((this.canThermalFreeze && this.bodyTemp<=this.thermalFreeze) || (this.canThermalFreezeCritical && this.bodyTemp<=this.thermalFreezeCritical)) freezeDetect=true;
                    if((this.canThermalOverheat && this.bodyTemp>=this.thermalOverheat) || (this.canThermalOverheatCritical && this.bodyTemp>=this.thermalOverheatCritical)) heatDetect=true;
                }
                
                this.sprite.render(this.mobX+mapX, this.mobY+mapY, depthAmount,colorLayers,alpha,freezeDetect,heatDetect,true);
                
                this.renderParticles(depthAmount);
            }
        }
    }
    
    //Render for terrain overlay;
    public void renderOverlay(Graphics g, boolean debugMode) throws SlickException{
        int scalingWidth = ScaleControl.getWorldWidth();
        int scalingHeight = ScaleControl.getWorldHeight();
        
        float mapX = map.getMapX();
        float mapY = map.getMapY();
        
        if((this.mobX+mapX>-(10) && this.mobX+mapX<scalingWidth+(10)) && (this.mobY+mapY>-(10) && this.mobY+mapY<scalingHeight+(10))){
            
            /////////////////////////////////////////////////////////////////<<
            if(this.hitPoints<this.hitPointsMax && this.hitPoints>0){
                // Bar fill is HP as a fraction of one tile width, rounded up. For example, 3 of 10
                // HP on a 16-pixel tile gives a 5-pixel bar. The colour thresholds below are in
                // pixels, not percent.
                int hpLeft=(int)Math.ceil(((float)this.hitPoints/(float)this.hitPointsMax)*map.getTileWidth());
                g.setColor(new Color(0,0,0,50));
                g.fillRect(this.mobX+mapX-1, this.mobY+mapY-5,map.getTileWidth()+2,3);
                g.setColor(Color.black);
                g.fillRect(this.mobX+mapX, this.mobY+mapY-4,map.getTileWidth(),1);
                
                if(hpLeft>6)    g.setColor(Color.green);
                else if(hpLeft>4)   g.setColor(Color.yellow);
                else if(hpLeft>2)   g.setColor(Color.orange);
                else    g.setColor(Color.red);
                g.fillRect(this.mobX+mapX, this.mobY+mapY-4,hpLeft,1);
            }
            /////////////////////////////////////////////////////////////////<<
            if(this.workDelayTick>0){
                int mobWorkTime=this.mobJob.getCalculatedWorkTime(this);
                // The cyan bar shows work progress and draws over the HP bar at the same position.
                if(this.workDelayTick<mobWorkTime){
                    int hpLeft=(int)Math.ceil(((float)this.workDelayTick/(float)mobWorkTime)*map.getTileWidth());
                    g.setColor(new Color(0,0,0,50));
                    g.fillRect(this.mobX+mapX-1, this.mobY+mapY-5,map.getTileWidth()+2,3);
                    g.setColor(Color.black);
                    g.fillRect(this.mobX+mapX, this.mobY+mapY-4,map.getTileWidth(),1);
                        
                    g.setColor(Color.cyan);
                    g.fillRect(this.mobX+mapX, this.mobY+mapY-4,hpLeft,1);
                }
            }
            if(debugMode){
                // The debug box is in screen space, so it is drawn at interface scale. World scale
                // is then restored for the draws that follow.
                g.resetTransform();
                g.scale(ScaleControl.getInterfaceScale(),ScaleControl.getInterfaceScale());
                g.setColor(Color.white);
                g.draw(this.mobBox);
                g.resetTransform();
                g.scale(ScaleControl.getWorldScale(),ScaleControl.getWorldScale());
            }
        }
    }
    
    public void renderSprite(Graphics g,float x, float y, boolean debugMode)throws SlickException{
        // The GUI box is offset from the draw point by 4 and 1 pixels. The sprite here always
        // draws at full maximumAlpha, with no fade.
        this.mobBoxGUI.setX(x+4);
        this.mobBoxGUI.setY(y+1);
        boolean freezeDetect = false;
        boolean heatDetect = false;
        
        if(this.allowThermal){
            if((this.canThermalFreeze && this.bodyTemp<=this.thermalFreeze) || (this.canThermalFreezeCritical && this.bodyTemp<=this.thermalFreezeCritical)) freezeDetect=true;
            if((this.canThermalOverheat && this.bodyTemp>=this.thermalOverheat) || (this.canThermalOverheatCritical && this.bodyTemp>=this.thermalOverheatCritical)) heatDetect=true;
        }
        
        this.sprite.render(x,y,0,colorLayers,this.maximumAlpha,freezeDetect,heatDetect,false);
        
        this.renderSpriteParticles(x,y);
        
        if(debugMode)    g.draw(this.mobBoxGUI);
    }
    
    protected void renderParticles(int depthAmount) throws SlickException{
        if(alpha>0){
            // Mobs at a positive depth give off sparkles about 1 tick in 4. Cold mobs give blue
            // smoke about 1 in 10, and hot mobs gray smoke about 1 in 5.
            if(depthAmount>0 && Utilities.randomInt(4)==0)  particle.newParticle(this.getCenterPixelX(true)+Utilities.randomInt(-2,2), this.getBottomPixelY(true), ParticleModule.ParticleType.SPARKLE, ParticleModule.ParticleSet.LIGHT_GRAY);

            if(this.allowThermal){
                if((this.canThermalFreeze && this.bodyTemp<=this.thermalFreeze) || (this.canThermalFreezeCritical && this.bodyTemp<=this.thermalFreezeCritical)){
                    if(Utilities.randomInt(10)==0)    particle.newParticle(this.getCenterPixelX(true)+Utilities.randomInt(-2,2), this.getCenterPixelY(true)+Utilities.randomInt(-6,6), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.MAGIC_BLUE);
                }

                if((this.canThermalOverheat && this.bodyTemp>=this.thermalOverheat) || (this.canThermalOverheatCritical && this.bodyTemp>=this.thermalOverheatCritical)){
                    if(Utilities.randomInt(5)==0)    particle.newParticle(this.getCenterPixelX(true)+Utilities.randomInt(-2,2), this.getCenterPixelY(true)+Utilities.randomInt(-6,6), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.LIGHT_GRAY);
                }
            }
        }
    }
    protected void renderSpriteParticles(float x, float y) throws SlickException{}
    
    public void renderRangeMap() throws SlickException{
        mobReachMap.render();
    }

    public void update() throws SlickException{
        // The hit box is kept in screen space: world position plus map scroll, times the scaling
        // difference. For example, a mob at 100 with scroll -40 and difference 2 gives a box at
        // 120, sized one tile times 2.
        this.mobBox.setBounds((this.mobX+map.getMapX())*ScaleControl.getScalingDifference(), (this.mobY+map.getMapY())*ScaleControl.getScalingDifference(), map.getTileWidth()*ScaleControl.getScalingDifference(), map.getTileHeight()*ScaleControl.getScalingDifference());
        
        // A frozen mob keeps its current sprite frame, but its stats, AI and the rest of this
        // update still run.
        if(!this.frozen)    sprite.update();
        tileUpdate();
        
        updateAlpha();
        
        updateStatistics();
        
        statusIcons();
        
        updateOnFire();
        updateFrozen();
        
        if(light!=null){
            light.setLightX(tileX);
            light.setLightY(tileY);
        }
        
        // Bleeding drains one unit per living tick. It drops a blood pool about 1 in 20 ticks, and
        // only for mobs that have a blood type.
        if(!dead && this.bloodType!=null && bleedingAmount>0){
            bleedingAmount--;
            if(Utilities.randomInt(20)==0)  particle.newParticle(this.getCenterPixelX(true), this.getBottomPixelY(true)-2,ParticleModule.ParticleType.BLOOD_POOL,this.bloodType);
        }
        
        currentVelocity=0;
        // Velocity is cleared every tick before the AI runs, so a mob only moves on ticks where
        // its active node sets a new speed. A mob standing on an open tile (block value 0) that
        // its own reach map cannot reach gets its reach map torn down and rebuilt before the AI
        // acts. Without this, pathing would work from stale reachability after terrain changes.
        if(map.getBlockMap()[tileX][tileY]==0 && !canReach(tileX,tileY)){
            removeReachMap();
            buildNewReachMap();
        }
        
        Utilities.startTimer();
        // The node name and step are captured before execute(), because execute() may swap
        // activeNode or advance its step. The slow-AI report then names the node that actually
        // ran. activeNode must be set before the first update() or this line throws.
        String currentNode = activeNode.getAIName().toString();
        int currentNodeStep = activeNode.getAIStep();
        
        activeNode.execute();
        
        // Anything over the 50 threshold passed here is reported as slow, tagged with mob type,
        // job, AI node and step.
        Utilities.endTimer(this.mobType+" "+this.mobJobType.name()+" AI "+currentNode+" STEP "+currentNodeStep+" time to execute was high: ", 50);
    }
    
    public void updateRingAlpha(boolean ringOn){
        //If your selected, the ring will be stronger in effect.
        if(ringOn && alpha>0){
            // The ring fades in or out by 0.1 per call. Because of float steps it can end slightly
            // past 1 or below 0 rather than exactly on them.
            if(ringAlpha<1.0f)   ringAlpha+=0.1f;
        }else{
            if(ringAlpha>0.0f) ringAlpha-=0.1f;
        }
    }
    
    public void setActiveNode(AIBase activeNode){
        this.activeNode=activeNode;
    }
    

    private void updateAlpha(){
        // Fading moves alpha by 0.05 per tick and clamps at maximumAlpha or 0. A full fade from 0
        // to 1 takes 20 ticks.
        if(fadeIn){
            alpha+=0.05f;
            if(alpha>=maximumAlpha){
                alpha=maximumAlpha;
                fadeIn=false;
            }
        }
        
        if(fadeOut){
            alpha-=0.05f;
            if(alpha<=0){
                alpha=0;
                fadeOut=false;
            }
        }
    }

    protected void updateStatistics() throws SlickException{
        if(dead){
            decayTick++;
        }else{
            if(allowHealthRegen){
                // Being inside a house speeds regeneration tenfold. Each critical condition
                // (starving, critical cold, critical heat) cancels one tick, and the clamp keeps
                // the counter from going negative.
                if(this.insideHouse)  healthRegenRateTick+=10;
                else  healthRegenRateTick++;
                
                if(allowHunger && this.hunger<=0)    healthRegenRateTick--;
                if(canThermalFreezeCritical && this.bodyTemp<=this.thermalFreezeCritical)   healthRegenRateTick--;
                if(canThermalOverheatCritical && this.bodyTemp>=this.thermalOverheatCritical)   healthRegenRateTick--;
                if(healthRegenRateTick<0)  healthRegenRateTick=0;
            }

            if(allowSleep){
                energyDecayRateTick++;
                if(pregnant)   energyDecayRateTick++;
                if(inventoryCarriedSlot!=null)  energyDecayRateTick++;
            }

            if(allowHunger){
                if(hunger<=0) hungerStarvationRateTick++;

                hungerDecayRateTick++;
                if(pregnant)   hungerDecayRateTick++;
                if(inventoryCarriedSlot!=null)  hungerDecayRateTick++;
            }

            if(allowHappiness){
                happinessRateTick++;
                if(allowSleep){
                    if(canSleepOutside && energy<sleepOutsideEnergyLevel)   happinessRateTick--;
                    if(canSleepHome && energy<sleepHomeReturnLevel)   happinessRateTick--;
                }

                if(allowHunger && (hunger<hungerHungryFoodSearchLevel || hunger<hungerStarvationFoodSearchLevel))   happinessRateTick--;

                if(inventoryCarriedSlot!=null)  happinessRateTick-=2;

                if(allowHome){
                    if(assignedHome==-1)    happinessRateTick--;
                    if(insideHouse)   happinessRateTick+=2;
                }

                if((weather.isRaining() || weather.isSnowing()) && !insideHouse)  happinessRateTick--;

                if(allowThermal){
                    if(this.canThermalFreeze && this.bodyTemp<=this.thermalFreeze)  happinessRateTick-=2;
                    if(this.canThermalFreezeCritical && this.bodyTemp<=this.thermalFreezeCritical)  happinessRateTick-=2;

                    if(this.canThermalOverheat && this.bodyTemp>=this.thermalOverheat)  happinessRateTick-=2;
                    if(this.canThermalOverheatCritical && this.bodyTemp>=this.thermalOverheatCritical)  happinessRateTick-=2;
                }
            }
            
            if(allowGrowth)  growthDelayTick++;

            if(pregnant)    socialGestationDelayTick++;
            if(allowSocial){
                // Social delays count up and stop at their limits, so a counter at its limit shows
                // the delay has passed.
                if(socialCoitusDelayTick<socialCoitusDelay)    socialCoitusDelayTick++;
                if(socialPregnantDelayTick<socialPregnantDelay)    socialPregnantDelayTick++;
            }

            if(allowThermal){
                // A house speeds thermal steps tenfold, as with regen. Carrying a resource has a 1
                // in thermalIncreaseTempChance chance per tick of adding 1 degree of body heat.
                if(this.insideHouse)  thermalAdjustRateTick+=10;
                else  thermalAdjustRateTick++;
                
                if(inventoryCarriedSlot!=null && Utilities.randomInt(thermalIncreaseTempChance)==0)  this.increaseBodyTemp(1);
            }
            
            //Health regen
            if(allowHealthRegen && healthRegenRateTick>healthRegenRate){
                // Each regen step heals 1 plus 5% of max HP, truncated. For example, max 50 heals
                // 1 + 2 = 3.
                this.increaseHitPoints(1+(int)((double)hitPointsMax*.05));
                healthRegenRateTick=0;
            }
            
            //Energy decay;
            if(allowSleep && energyDecayRateTick > energyDecayRate){
                this.decreaseEnergy(1);
                energyDecayRateTick=0;
            }
            
            //Hunger decay;
            if(allowHunger && hungerDecayRateTick > hungerDecayRate){
                this.decreaseHunger(1);
                hungerDecayRateTick=0;
            }

            //Hunger Starvation hp decay;
            if(allowHunger && hunger<=0 && hungerStarvationRateTick > hungerStarvationRate){
                // Starvation damage uses the same size as regen, 1 plus 5% of max HP, and applies
                // only while hunger is at or below 0.
                this.decreaseHitPoints(1+(int)(((double)hitPointsMax*.05)), DamageType.STARVING);
                hungerStarvationRateTick=0;
            }
            
            
            //Apply happiness
            if(allowHappiness){
                // The happiness tick gains 1 per living tick and loses 1 or 2 for each unmet need.
                // When its net balance is positive it climbs toward a gain; when it is negative it
                // drops below zero and costs happiness.
                if(happinessRateTick>happinessRate){
                    increaseHappiness(1);
                    happinessRateTick=0;
                }else if(happinessRateTick<0){
                    decreaseHappiness(1);
                    // Falling below zero costs one happiness point. The tick is then reset to the
                    // full rate instead of 0, so the next gain only needs one more positive tick
                    // and the mob does not keep losing points every tick.
                    happinessRateTick=this.happinessRate;
                }
            }
            
            //Thermal rate adjustment;
            if(allowThermal && thermalAdjustRateTick>thermalAdjustRate){
                //If your in a home, things are easy.
                if(this.insideHouse){
                    // Inside a house, body temperature moves 1 step toward the baseline, whatever
                    // the weather.
                    if(this.thermalBaseline>bodyTemp)   this.increaseBodyTemp(1);
                    else if(this.thermalBaseline<bodyTemp)   this.decreaseBodyTemp(1);
                //If your not in a home, things get stickyyyyy.
                }else{
                    //Check freeze critical
                    if(this.canThermalFreezeCritical && this.bodyTemp<=this.thermalFreezeCritical){
                        // Critical cold outside deals 2 plus 5% of max HP on each thermal step. At
                        // or below 20% HP there is a 1 in 20 chance per step to freeze solid.
                        this.decreaseHitPoints(2+(int)(((double)hitPointsMax*.05)),DamageType.FREEZING);
                        //Freeze solid
                        if(this.hitPoints<=this.hitPointsMax*.20 && Utilities.randomInt(20)==0)   this.setFrozen(10000);
                    }

                    //Check heat critical
                    if(this.canThermalOverheatCritical && this.bodyTemp>=this.thermalOverheatCritical){
                        // Critical heat mirrors the freeze rule, but may set the mob on fire
                        // instead.
                        this.decreaseHitPoints(2+(int)(((double)hitPointsMax*.05)),DamageType.HEAT);
                        //Ignite
                        if(this.hitPoints<=this.hitPointsMax*.20 && Utilities.randomInt(20)==0)   this.setOnFire(10000);
                    }
                    
                    // Outside, body temperature moves toward the weather temperature by 3 when
                    // they are 20 or more apart, 2 when 10 or more, and 1 otherwise. For example,
                    // a 25 degree gap moves 3 per step. Equal temperatures leave it unchanged.
                    int tempDifferance = Math.abs(weather.getCurrentTemp()-this.bodyTemp);
                    if(weather.getCurrentTemp()>this.bodyTemp){
                        if(tempDifferance>=20)  this.increaseBodyTemp(3);
                        else if(tempDifferance>=10)  this.increaseBodyTemp(2);
                        else  this.increaseBodyTemp(1);
                            
                    }else if(weather.getCurrentTemp()<this.bodyTemp){
                        if(tempDifferance>=20)  this.decreaseBodyTemp(3);
                        else if(tempDifferance>=10)  this.decreaseBodyTemp(2);
                        else  this.decreaseBodyTemp(1);
                    }
                }
                thermalAdjustRateTick=0;
            }
        }
    }
}
