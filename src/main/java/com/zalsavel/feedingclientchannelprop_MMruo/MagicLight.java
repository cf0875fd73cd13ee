/*
 * A homing projectile that moves from the player toward the centre of an Enemy's body rect,
 * covering half of the remaining gap each update, and plays a one-shot burst when it hits. The
 * images and animation are static and loaded by whichever constructor finds them null. In START,
 * cycle steers, moves and tests for a hit; a hit can set the target's bMagic flag and switches to
 * BOMB, where the projectile keeps following the target and takes a new one from addEnemyMagic if
 * it dies. draw loops the travel animation, then plays the burst once and switches to MAGICOVER
 * when that ends.
 */
package com.zalsavel.feedingclientchannelprop_MMruo;

import a5game.lucidanimation.AnimationFile;

import com.zalsavel.common.Tool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MagicLight {



	static final int START=0;
	static final int MOVE=1;
	static final int BOMB=2;
	static final int MAGICOVER=3;
	
	//魔法的动画和图片 自己加载的
	public static AnimationFile magicAnimationfile;
	/**
	 * Shared by every instance and never reloaded once set.
	 */
	public static Image[] magicImages;
	
	/**
	 * Set by getPosV to half the remaining x gap.
	 */
	float posXV;//子弹X速度
	float posYV;//子弹Y速度
	float degreesV;//魔法每次旋转度数
	Game ga;//获得game
	Enemy enemyAim;//目标
	//子弹当前位置  开始为 玩家所在位置
	float posX = 400;//魔法X
	float posY = 240;//魔法Y
	float aimX;//目标的 坐标
	float aimY;
	
	float degreesAdd;//获得目标所在方向离x轴度数  0 =与x轴正向平行  +180 与X轴逆向平行
	private float tanX;//子弹 的Posx和目标Posx差
	private float tanY;//子弹 的Posy和目标Posy差
	private float tan;
	private double radian;//子弹运动方向 与x轴的弧度
	private float degreesAbs;//子弹运动方向 与x轴的度数（绝对）
	/**
	 * Rotation handed to the animation draw; cycle only updates it in START.
	 */
	private float degrees;//画布的子弹旋转

	//状态
	public int state=START;
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}

	
	private int count;//计时处理 
	private float zoom;//缩放率
	private int countOne;//一次性动画
	
	private Enemy ene;
	public MagicLight(Enemy enemy,Game game){

		this.enemyAim = enemy;
		this.ga = game;
		//初始化 目标部分
		aimX = enemyAim.mapX+enemyAim.bodyRect.x + enemyAim.bodyRect.width/2;
		aimY = enemyAim.mapY+enemyAim.bodyRect.y + enemyAim.bodyRect.height/2;
		posX =ga.player.mapX;
		posY =ga.player.mapY;
		//初始化 魔法部分
		if(magicImages ==null){
			magicImages=new Image[2];
			magicImages[0]= Tool.loadResImage(true,"ui/magic.png");
			magicImages[1]= Tool.loadResImage(true,"ui/yellow.png");
			magicAnimationfile =new AnimationFile();
			magicAnimationfile.load("ui/magic.am");
		}

		preState();
	}
	public MagicLight(Game game){
		this.ga = game;
		//初始化 魔法部分
		if(magicImages ==null){
			magicImages=new Image[2];
			magicImages[0]= Tool.loadResImage(true,"ui/magic.png");
			magicImages[1]= Tool.loadResImage(true,"ui/yellow.png");
			magicAnimationfile =new AnimationFile();
			magicAnimationfile.load("ui/magic.am");
		}
		preState();
	}
	//混合状态
	public void setState(int iState,int iAState){
		state =iState;
		aState =iAState;
	}
	public int aState=0;
	private void preState(){
		switch(state){
		//基础状态
			case START:
				break;
			case MOVE://移动状态
				break;
			case BOMB://碰撞状态
				break;
			}
		}
		
		//获得目标所在方向离x轴度数  0 =与x轴正向平行  +180 与X轴逆向平行
		public float getDegrees(float aim_x,float aim_y){
			//获得x和y的差值
			getPosV();
			//计算弧度 和 度数
			tan=tanY/tanX;
			radian=Math.atan(Math.abs(tan));//弧度值
			degreesAbs=(float) (radian/Math.PI)*180;//度数绝对值
			//由不同象限获得 度数
			if(tanX==0 && tanY==0){//位置重叠   没变化
				degreesAdd=0;
			}else if(tanX>=0 && tanY>=0){//1象限  <==>  Y正  X正
				degreesAdd=degreesAbs;
			}else if(tanX<=0 && tanY>=0){//2象限   <==>   Y正  X负
				degreesAdd=180-degreesAbs;
			}else if(tanX<=0 && tanY<=0){//3象限   <==>  Y负  X负
				degreesAdd=180+degreesAbs;
			}else if(tanX>=0 && tanY<=0){//4象限    <==>  Y负  X正
				degreesAdd=360-degreesAbs;
			}
			return degreesAdd;
	}
			//获得x和y每次的差值 和魔法速度  (通用的)
		public void getPosV(){
			//x和y相差
			tanX=aimX-posX;
			tanY=aimY-posY;
			//获得当前x和y的速度
			posXV=tanX/2;
			posYV=tanY/2;
			//当目标和指针的位置十分接近时候 就直接X Y 速度给0   位置重叠
			if(Math.abs(posXV)<1){
				posX=aimX;
				posXV=0;	
			}
			if(Math.abs(posYV)<1){
				posY=aimY;
				posYV=0;	
			}
		}
	//获得目标所在方向离x轴度数  0 =与x轴正向平行  +180 与X轴逆向平行	
	public float getDegrees(){
		//获得x和y的差值
		getPosV();
		//计算弧度 和 度数
		tan=tanY/tanX;
		radian=Math.atan(Math.abs(tan));//弧度值
		degreesAbs=(float) (radian/Math.PI)*180;//度数绝对值
		//由不同象限获得 度数
		if(tanX==0 && tanY==0){//位置重叠   没变化
			degreesAdd=0;
		}else if(tanX>=0 && tanY>=0){//1象限  <==>  Y正  X正
			// The quadrant sets the full angle, so tanX -10 and tanY 10 give 45 degrees in
			// quadrant 2 and a result of 135.
			degreesAdd=degreesAbs;
		}else if(tanX<=0 && tanY>=0){//2象限   <==>   Y正  X负
			degreesAdd=180-degreesAbs;
		}else if(tanX<=0 && tanY<=0){//3象限   <==>  Y负  X负
			degreesAdd=180+degreesAbs;
		}else if(tanX>=0 && tanY<=0){//4象限    <==>  Y负  X正
			degreesAdd=360-degreesAbs;
		}
		return degreesAdd;
	}
	
	
	public void init(){
		
	}
	//魔法是否击中目标
	public Boolean isCollide(){
		// A hit means the projectile's current point lies inside the target's body rect.
		return Tool.isPointInRect(posX, posY,enemyAim.mapX+enemyAim.bodyRect.x, enemyAim.mapY+enemyAim.bodyRect.y, enemyAim.bodyRect.width, enemyAim.bodyRect.height);
	}
	
	public void draw(Graphics g){
		switch(state){
		case START:
			// count picks the looping frame; adding viewMapX and viewMapY turns map coordinates
			// into screen coordinates.
			magicAnimationfile.drawAnimationCycle(g, magicImages, 0, count, posX+ga.viewMapX, posY+ga.viewMapY, 0.5f, degrees);
			break;
		case MOVE:
			magicAnimationfile.drawAnimationCycle(g, magicImages, 0, count, posX+ga.viewMapX, posY+ga.viewMapY, 0.5f, degrees);
			break;
		case BOMB:
			 // Once drawAnimationOne returns false the state becomes MAGICOVER, and from then on
			 // draw shows nothing.
			 if(!magicAnimationfile.drawAnimationOne(g, magicImages,1,countOne,posX+ga.viewMapX,posY+ga.viewMapY,0.5f,degrees)){
			setState(MAGICOVER);
			preState();
			 }
			break;
		}
	}
	public void cycle() {

		// Increases in every state, MAGICOVER included; MOVE has no case below, so in MOVE nothing
		// else changes.
		count++;
		switch(state){
		case START:
			//获得目标坐标(角色中心点)
			aimX=enemyAim.mapX+enemyAim.bodyRect.x + enemyAim.bodyRect.width/2;
			aimY=enemyAim.mapY+enemyAim.bodyRect.y + enemyAim.bodyRect.height/2;
			//获得魔法 度数
			degrees=getDegrees();
			//起点移动
			posX=posX+posXV;
			posY=posY+posYV;
			
			if(isCollide()){
				// Resetting countOne makes the burst start at its first frame.
				countOne =0;
				// Targets whose enemyType equals ga.smallType() are not flagged.
				if(enemyAim.enemyType != ga.smallType()){
					enemyAim.bMagic =true;
				}
				setState(BOMB);
				preState();
			}
			break;
		case BOMB:
			countOne++;
            //获得目标坐标(角色中心点)
			aimX=enemyAim.mapX+enemyAim.bodyRect.x + enemyAim.bodyRect.width/2;
			aimY=enemyAim.mapY+enemyAim.bodyRect.y + enemyAim.bodyRect.height/2;
            //获得魔法 速度
			getPosV();
			//起点移动
			posX=posX+posXV;
			posY=posY+posYV;
			//目标死亡后 换成新加的目标
			if(enemyAim.bDead){
				ene =ga.addEnemyMagic(enemyAim.mapX,enemyAim.mapY,enemyAim.speedX,enemyAim.speedY);
				enemyAim=ene;
			}

			break;
		case MAGICOVER:
			break;
		}
	
	}
	public Game getGa() {
		return ga;
	}
	public void setGa(Game ga) {
		this.ga = ga;
	}
	public Enemy getEnemyAim() {
		return enemyAim;
	}
	public void setEnemyAim(Enemy enemyAim) {
		this.enemyAim = enemyAim;
	}
	public float getAimX() {
		return aimX;
	}
	public void setAimX(float aimX) {
		this.aimX = aimX;
	}
	public float getAimY() {
		return aimY;
	}
	public void setAimY(float aimY) {
		this.aimY = aimY;
	}
	public float getPosX() {
		return posX;
	}
	public void setPosX(float posX) {
		this.posX = posX;
	}
	public float getPosY() {
		return posY;
	}
	public void setPosY(float posY) {
		this.posY = posY;
	}
	public float getDegreesAdd() {
		return degreesAdd;
	}
	public void setDegreesAdd(float degreesAdd) {
		this.degreesAdd = degreesAdd;
	}
	public float getPosXV() {
		return posXV;
	}
	public void setPosXV(float posXV) {
		this.posXV = posXV;
	}
	public float getPosYV() {
		return posYV;
	}
	public void setPosYV(float posYV) {
		this.posYV = posYV;
	}
	public float getDegreesV() {
		return degreesV;
	}
	public void setDegreesV(float degreesV) {
		this.degreesV = degreesV;
	}
	public float getTanX() {
		return tanX;
	}
	public void setTanX(float tanX) {
		this.tanX = tanX;
	}
	public float getTanY() {
		return tanY;
	}
	public void setTanY(float tanY) {
		this.tanY = tanY;
	}
	public float getTan() {
		return tan;
	}
	public void setTan(float tan) {
		this.tan = tan;
	}
	public double getRadian() {
		return radian;
	}
	public void setRadian(double radian) {
		this.radian = radian;
	}
	public float getDegreesAbs() {
		return degreesAbs;
	}
	public void setDegreesAbs(float degreesAbs) {
		this.degreesAbs = degreesAbs;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public float getZoom() {
		return zoom;
	}
	public void setZoom(float zoom) {
		this.zoom = zoom;
	}
	public static AnimationFile getMagicAnimationfile() {
		return magicAnimationfile;
	}
	public static void setMagicAnimationfile(AnimationFile magicAnimationfile) {
		MagicLight.magicAnimationfile = magicAnimationfile;
	}
	public static Image[] getMagicImages() {
		return magicImages;
	}
	public static void setMagicImages(Image[] magicImages) {
		MagicLight.magicImages = magicImages;
	}
	public static int getStart() {
		return START;
	}
	public static int getMove() {
		return MOVE;
	}
	public static int getBomb() {
		return BOMB;
	}
	public void setDegrees(float degrees) {
		this.degrees = degrees;
	}
}
