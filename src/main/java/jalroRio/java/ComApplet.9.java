package jalroRio.java;

import java.applet.Applet;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Vector;

public class ComApplet extends Applet {
    boolean DEBUG = true;
    public boolean fReloadMenu = false;
    public Vector m_agentGroups = new Vector();
    public Vector m_callingLists = new Vector();
    public Vector m_treatments = new Vector();
    public boolean m_hasUpdateAgentsList = false;
    public boolean m_hasUpdateAgentsGroupsList = false;
    public boolean m_hasUpdateCampaignsList = false;
    public boolean m_hasUpdateCallingListsList = false;
    public boolean m_hasUpdateFiltersList = false;
    public boolean m_hasUpdateTreatmentsList = false;
    public boolean m_hasUpdateTenantInfoList = false;
    public boolean m_hasUpdateUsersList = false;
    public boolean m_hasUpdateLive_user_groupsList = false;
    public boolean m_hasUpdateAsterisk_serversList = false;

    public static String toHexString( byte[] b) {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < b.length; ++i) {
        sb.append(Integer.toHexString((int) (b[ i] & 0xFF) | 0x100).
                  substring(1));
      }
      return sb.toString();
    }

    public String getSHA1Password(String clear_pwd) {
    try {
      MessageDigest md = MessageDigest.getInstance("SHA1");
      md.update(clear_pwd.getBytes());
      byte[] encryptedPwd = md.digest();
      return toHexString(encryptedPwd).toLowerCase();
    } catch (NoSuchAlgorithmException ex) {
      System.out.println(ex.getMessage());
      return "";
    }
  }

    public void saveUser(String user_properties){

      if((user_properties!=null) && (user_properties.length()!=0)){
        fReloadMenu = true;
        m_hasUpdateUsersList = true;
        this.sendInfo("71,"+user_properties);
      }

    }

    public void deleteUser(String user_dbid){

      if((user_dbid!=null) && (user_dbid.length()!=0)){
        fReloadMenu = true;
        m_hasUpdateUsersList = true;
        sendInfo("72,"+user_dbid);
      }

    }

    public void saveLiveUser(String dbid,String name,String pass,String pseudo){
    String msg = "";


    if(dbid==null || dbid.length()==0) dbid="NULL";
    if(name==null || name.length()==0) name="NULL";
    if(pass==null || pass.length()==0) pass="NULL";
    if(pseudo==null || pseudo.length()==0) pseudo="NULL";


    msg +=dbid+"^"+name+"^"+pass+"^"+pseudo;

    fReloadMenu = true;
    this.sendInfo("80,"+msg);
    m_hasUpdateLive_user_groupsList = true;
    m_hasUpdateUsersList = true;
    if (DEBUG) System.out.println("Send 80 To CTI , msg= "+msg);
    }

    public void saveSwitch(String dbid,String name,String pass,String pseudo){
    String msg= "";
    if((dbid != null) && (dbid.length() != 0)) {
        //MODIFICATION

        if(name==null || name.length()==0) name="NULL";
        if(pass==null || pass.length()==0) pass="NULL";
        if(pseudo==null || pseudo.length()==0) pseudo="NULL";

        msg+=dbid+"^";
        msg+=name+"^";
        msg+=pass+"^";
        msg+=pseudo;

        sendInfo("89,"+msg);
        m_hasUpdateAsterisk_serversList = true;
        fReloadMenu = true;

        if (DEBUG) System.out.println("Modify a switch \n Send 89 To CTI, msg="+msg);

    }
    else{
        //CREATION
        if(name==null || name.length()==0) name="NULL";
        if(pass==null || pass.length()==0) pass="NULL";
        if(pseudo==null || pseudo.length()==0) pseudo="NULL";

        msg+=name+"^";
        msg+=pass+"^";
        msg+=pseudo;


        sendInfo("88,"+msg);
        m_hasUpdateAsterisk_serversList = true;
        fReloadMenu = true;
        if (DEBUG) System.out.println("Add a new switch \n Send 88 To CTI, msg="+msg);

    }
}

    public void saveTreatmentInfo(String dbid, String tenant_dbid, String name, String description,
                                  String call_result,
                                  String order, String interval, String increment, String attempts,
                                  String cycle_attempt, String state, String personal_calilback_timeout) {

    if((dbid != null) && (dbid.length() != 0)) {
      for(var i=0;i<this.m_treatments.size();i++){
        var trt = (Treatment)m_treatments.elementAt(i);
        if(trt.m_dbid.compareTo(dbid)==0){
          trt.m_name = name;
          trt.m_tenant_dbid = tenant_dbid;
          trt.m_description = description;
          trt.m_call_result = call_result;
          trt.m_order_ = order;
          trt.m_interval_ = interval;
          trt.m_increment_ = increment;
          trt.m_attempts = attempts;
          trt.m_cycle_attempt = cycle_attempt;
          trt.m_state = state;
          trt.m_personal_callback_timeout = personal_calilback_timeout;
          fReloadMenu = true;

          this.sendInfo("17,"+trt.pack());
          m_hasUpdateTreatmentsList = true;
          if (DEBUG) System.out.println("SendInfo to CTI: 17,"+trt.pack());
          break;
        }
      }
    }
    else {
      if (DEBUG) System.out.println("\n Saving Treatment Creation ......");
      if((tenant_dbid==null)||(tenant_dbid.length()==0)) tenant_dbid="NULL";
      if((name==null)||(name.length()==0)) name="NULL";
      if((description==null)||(description.length()==0)) description="NULL";
      if((call_result==null)||(call_result.length()==0)) call_result="NULL";
      if((order==null)||(order.length()==0)) order="NULL";
      if((interval==null)||(interval.length()==0)) interval="NULL";
      if((increment==null)||(increment.length()==0)) increment="NULL";
      if((attempts==null)||(attempts.length()==0)) attempts="NULL";
      if((cycle_attempt==null)||(cycle_attempt.length()==0)) cycle_attempt="NULL";
      if((state==null)||(state.length()==0)) state="NULL";
      if((personal_calilback_timeout==null)||(personal_calilback_timeout.length()==0)) personal_calilback_timeout="NULL";

      var msg="";
      msg+=tenant_dbid+"^";
      msg+=name+"^";
      msg+=description+"^";
      msg+=call_result+"^";
      msg+=order+"^";
      msg+=interval+"^";
      msg+=increment+"^";
      msg+=attempts+"^";
      msg+=cycle_attempt+"^";
      msg+=state+"^";
      msg+=personal_calilback_timeout;


      fReloadMenu = true;
      this.sendInfo("15,"+msg);
      m_hasUpdateTreatmentsList = true;
      if (DEBUG) System.out.println("Send info 15... treatment is added msg=15,"+msg);
    }

  }

    public void saveTenant(String tenant_dbid,String tenant_name,String ResourcesPassword){
      if((tenant_dbid!=null)&&(tenant_dbid.compareTo("-1")!=0)&&(tenant_dbid.length()!=0)){
          if (DEBUG) System.out.println("Modifying Tenant DBID "+tenant_dbid+" to name: "+tenant_name);
          fReloadMenu = true;
          this.saveResourceSecuritySettings("TENANT", tenant_dbid, ResourcesPassword);
          sendInfo("68,"+tenant_dbid+"^"+tenant_name);
          m_hasUpdateTenantInfoList = true;
      }
      else {//CREATION
        if (DEBUG) System.out.println("Adding Tenant..."+tenant_name);
        fReloadMenu = true;
        sendInfo("67,"+tenant_name+"^"+ResourcesPassword);
        m_hasUpdateTenantInfoList = true;
      }
    }

    public void deleteTenant(String tenant_dbid){
      if (DEBUG) System.out.println("Deleting Tenant... "+tenant_dbid);
      fReloadMenu = true;
      sendInfo("69,"+tenant_dbid);
      m_hasUpdateTenantInfoList = true;
      if (DEBUG) System.out.println("\n Send ..69.. to CTI msg=69,"+tenant_dbid);
    }

    public void deleteSwitch(String dbid){
        fReloadMenu = true;
        sendInfo("90,"+dbid);
        m_hasUpdateAsterisk_serversList = true;
        if (DEBUG) System.out.println("Deleting switch IP="+dbid);
    }

    public void modifyLiveUser(String idUser, String name, String firstName, String lastName){
    String msg = "";
    if (DEBUG) System.out.println("Modifying Live Listenning user infos. DBID="+idUser);
    msg+=idUser+"^"+name+"^"+firstName+"^"+lastName;
    m_hasUpdateLive_user_groupsList = false;
    fReloadMenu = true;

    sendInfo("81,"+msg);
    m_hasUpdateLive_user_groupsList = true;
    m_hasUpdateUsersList = true;
    if (DEBUG) System.out.println("\n Send ..81.. to CTI. Data: "+msg);
}

    public void deleteAgent(String dbid){
        if (DEBUG) System.out.println("deleting Agent ... "+dbid);
        fReloadMenu=true;
        m_hasUpdateAgentsList = true;

        sendInfo("4,"+dbid);
        m_hasUpdateAgentsList = true;
        if (DEBUG) System.out.println("\n Send ..4..to CTI ...msg="+dbid);
    }

    public void deleteCallingList(String dbid){
        if (DEBUG) System.out.println("deleting Calling list ... "+dbid+" msg=24,"+dbid);
        fReloadMenu = true;
        sendInfo("24,"+dbid);
        m_hasUpdateCallingListsList = true;

    }

    public void deleteCampaign(String dbid){

        if (DEBUG) System.out.println("deleteCampaign "+dbid+" msg=8,"+dbid);
        fReloadMenu = true;
        sendInfo("8,"+dbid);
        m_hasUpdateCampaignsList = true;

        // detach the calling lists that still point to the deleted campaign
        for(var m=0;m<this.m_callingLists.size();m++){
            var cl = (CallingList)m_callingLists.elementAt(m);
            if(cl.m_campaign_dbid.compareTo(dbid)==0){
                cl.m_campaign_dbid = "0";
            }
        }
    }

    public void deleteAgentGroup(String dbid){
        if (DEBUG) System.out.println("deleting Agent Group... "+dbid+" msg=12,"+dbid);
        sendInfo("12,"+dbid);

        this.deleteNotReadyReasonList(dbid);

        fReloadMenu = true;
        m_hasUpdateAgentsGroupsList = true;
        m_hasUpdateLive_user_groupsList = true;
    }

    public void deleteFilter(String dbid){
        if (DEBUG) System.out.println("deleting Filter... "+dbid+" msg=20,"+dbid);
        fReloadMenu = true;
        sendInfo("20,"+dbid);
        m_hasUpdateFiltersList = true;
        if (DEBUG) System.out.println("\n Send ..20..to CTI ..");
    }

    public void deleteTreatment(String dbid){
        if (DEBUG) System.out.println("deleting treatment... "+dbid);
        fReloadMenu = true;
        m_hasUpdateTreatmentsList = true;
        sendInfo("16,"+dbid);
        m_hasUpdateTreatmentsList = true;
        if (DEBUG) System.out.println("\n Send ..16..to CTI ..msg=16,"+dbid);

    }

    public void deleteLiveUser(String userDbid){
        if (DEBUG) System.out.println("deleting live user..."+userDbid);
        fReloadMenu = true;
        sendInfo("82,"+userDbid);
        m_hasUpdateLive_user_groupsList = true;
        m_hasUpdateUsersList = true;
        if (DEBUG) System.out.println("\n Send ..82..to CTI ..");
    }

    public void saveAgentGroup(String dbid, String tenant_dbid, String name, String description,
                                String queue,
                                String state, String mop_dbid, String recordings, String local_recording,
                                String mp3_encoding, String min_recording_length, String max_recording_length,
                                String encryption, String encServer, String screen_recording, String screen_rec_per,
                                String use_override_salary, String override_salary, String wrapUpTimeOut,
                                String maxWrapUpTime, String maxWrapTimeForProductivity, String enc_method,
                                String actionAfterTimeOut, String mp3_quality, String enableDialing,
                                String readyButtonState, String ResourcesPassword, String enTransf, String enConf,
                                String add_pref_call, String dialPrefix, String nbMaxLines, String defcl_inb_name,
                                String defcamp_name, String video_compression, String video_colors) {
    try{
    System.out.println("\n ----------saveAgentGroup ..");


    if((name==null)||(name.length()==0)) name="NULL";
    if((description==null)||(description.length()==0)) description="NULL";
    if((queue==null)||(queue.length()==0)) queue="NULL";
    if((state==null)||(state.length()==0)) state="NULL";
    if((mop_dbid==null)||(mop_dbid.length()==0)) mop_dbid="NULL";
    if((recordings==null)||(recordings.length()==0)) recordings="NULL";
    if((local_recording==null)||(local_recording.length()==0)) local_recording="NULL";
    if((mp3_encoding==null)||(mp3_encoding.length()==0)) mp3_encoding="NULL";
    if((min_recording_length==null)||(min_recording_length.length()==0)) min_recording_length="NULL";
    if((max_recording_length==null)||(max_recording_length.length()==0)) max_recording_length="NULL";
    if( (encServer==null) || (encServer.trim().length()==0))     encServer="NULL";
    if((encryption==null)||(encryption.length()==0)) encryption="0";
    if( (use_override_salary == null) || (use_override_salary.length() == 0)) use_override_salary = "0";
    if( (override_salary == null) || (override_salary.length() == 0)) override_salary = "NULL";
    if( (wrapUpTimeOut == null) || (wrapUpTimeOut.length() == 0) ) wrapUpTimeOut = "0";
    if( (maxWrapUpTime == null) || (maxWrapUpTime.length() == 0)) maxWrapUpTime = "0";
    if( (maxWrapTimeForProductivity == null) || (maxWrapTimeForProductivity.length() == 0) ) maxWrapTimeForProductivity = "0";
    if( (actionAfterTimeOut == null) || (actionAfterTimeOut.length() == 0) )  actionAfterTimeOut = "NULL";

    if( (enc_method==null) || (enc_method.trim().length()==0))
        enc_method="NULL";

    if( (mp3_quality==null) || (mp3_quality.trim().length()==0))
       mp3_quality = "low";

    if( (enableDialing==null) || (enableDialing.length()==0))
      enableDialing="1";

    if( (readyButtonState==null) || (readyButtonState.length()==0))
        readyButtonState="1";

    if( (nbMaxLines==null) || (nbMaxLines.length()==0))
        nbMaxLines="-1";

    if( (add_pref_call==null) || (add_pref_call.length()==0))
        add_pref_call="0";

    if( (enTransf==null) || (enTransf.length()==0))
        enTransf="1";

    if( (enConf==null) || (enConf.length()==0))
        enConf="1";

    if( (dialPrefix==null) || (dialPrefix.length()==0))
        dialPrefix="-1";

    if( (defcamp_name==null) || (defcamp_name.length()==0))
       defcamp_name="Campaign";

    if( (defcl_inb_name==null) || (defcl_inb_name.length()==0))
       defcl_inb_name="ClientInbound";


     /* Controle de données pour la compression video */
    try {
        int videoCompression = Integer.parseInt(video_compression);
        if(videoCompression < 0 || videoCompression > 9){
           video_compression = "0";
        }
    } catch(NumberFormatException e) {
       video_compression = "0";
    }

     if(video_colors.compareTo("16")!=0 && video_colors.compareTo("24")!=0){
       video_colors = "24";
     }
    /* Fin Controle de données pour la compression video */



    if((dbid!=null)&&(dbid.length()!=0)){
        //MODIFICATION DU GROUPE
        this.saveResourceSecuritySettings("AGENTGROUP", dbid, ResourcesPassword);
        for(var i=0;i<this.m_agentGroups.size();i++){
          var ag = (AgentGroup)m_agentGroups.get(i);
          if(ag.m_dbid.compareTo(dbid)==0){
            ag.m_tenant_dbid = tenant_dbid;
            ag.m_name = name;
            ag.m_description = description;
            ag.m_queue = queue;
            ag.m_state = state;
            ag.m_mop_dbid = mop_dbid;
            ag.m_recordings = recordings;
            ag.m_local_recording = local_recording;
            ag.m_mp3_encoding = mp3_encoding;
            ag.m_min_recording_length = min_recording_length;
            ag.m_max_recording_length = max_recording_length;
            ag.m_encryption = encryption;
            ag.m_encServer = encServer;
            ag.m_screen_recording = screen_recording;
            ag.m_screen_rec_per = screen_rec_per;
            ag.m_use_override_salary = use_override_salary;
            ag.m_override_salary = override_salary;
            ag.m_wrapUpTimeOut =  wrapUpTimeOut;
            ag.m_maxWrapUpTime = maxWrapUpTime;
            ag.m_maxWrapTimeForProductivity = maxWrapTimeForProductivity ;
            ag.m_enc_method = enc_method;
            ag.m_actionAfterTimeOut = actionAfterTimeOut;
            ag.m_mp3_quality = mp3_quality;
            ag.m_enableDialing = enableDialing;
            ag.m_readyButtonState = readyButtonState;
            ag.m_nbMaxLines = nbMaxLines;
            ag.m_add_pref_call=add_pref_call;
            ag.m_enTransf = enTransf;
            ag.m_enConf = enConf;
            ag.m_dialPrefix = dialPrefix;
            ag.m_defcamp_name = defcamp_name;
            ag.m_defcl_inb_name = defcl_inb_name;
            ag.m_video_compression = video_compression;
            ag.m_video_colors = video_colors;

            this.sendInfo("13,"+ag.pack());
            break;
          }
        }
    }
    else{//CREATION
      var msg = "";
      msg+=name+"^";
      msg+=tenant_dbid+"^";
      msg+=description+"^";
      msg+=queue+"^";
      msg+=state+"^";
      msg+=mop_dbid+"^";
      msg+=recordings+"^";
      msg+=local_recording+"^";
      msg+=mp3_encoding+"^";
      msg+=min_recording_length+"^";
      msg+=max_recording_length+"^";
      msg+=encryption+"^";
      msg+=encServer+"^";
      msg+=screen_recording+"^";
      msg+=screen_rec_per+"^";
      msg+=use_override_salary+"^";
      msg+=override_salary+"^";
      msg+=wrapUpTimeOut+"^";
      msg+=maxWrapUpTime+"^";
      msg+=maxWrapTimeForProductivity+"^";
      msg+=enc_method+"^";
      msg+=actionAfterTimeOut+"^";
      msg+=mp3_quality+"^";
      msg+=enableDialing+"^";
      msg+=readyButtonState+"^";
      msg+=ResourcesPassword+"^";
      msg+=enTransf+"^";
      msg+=enConf+"^";
      msg+=add_pref_call+"^";
      msg+=dialPrefix+"^";
      msg+=nbMaxLines+"^";
      msg+=defcl_inb_name+"^";
      msg+=defcamp_name+"^";
      msg+=video_compression+"^";
      msg+=video_colors;

      fReloadMenu = true;
      sendInfo("11,"+msg);
    }

    System.out.println("m_hasUpdateAgentsGroupsList===="+m_hasUpdateAgentsGroupsList );
    m_hasUpdateAgentsGroupsList = true;

    }
    catch(Exception exp){
        exp.printStackTrace();
    }

  }


}
