package com.valvinor.texas;

public final class R {
    public static final class drawable {
        public static final int btn_crop_operator=0x7f020000;
        public static final int btn_crop_pressed=0x7f020001;
        public static final int camera_crop_height=0x7f020002;
        public static final int camera_crop_width=0x7f020003;
        public static final int feedback_back_btn=0x7f020031;
        public static final int ic_launcher=0x7f020032;
        public static final int ic_rotate_left=0x7f020037;
        public static final int ic_rotate_right=0x7f020038;
        public static final int indicator_autocrop=0x7f020039;
        public static final int progressbar=0x7f020045;
        public static final int push=0x7f020046;
        public static final int selector_crop_button=0x7f020047;
        public static final int start_img=0x7f020048;
        public static final int start_img_jp=0x7f020049;
    }
    public static final class id {
        public static final int TitleBackBtn=0x7f0a0028;
        public static final int Titletext=0x7f0a0029;
        public static final int alphabetButton=0x7f0a002d;
        public static final int contacts_list_view=0x7f0a002a;
        public static final int dailingcode=0x7f0a003c;
        public static final int discard=0x7f0a003e;
        public static final int image=0x7f0a003d;
        public static final int imageView1=0x7f0a0030;
        public static final int name=0x7f0a003b;
        public static final int name_layout=0x7f0a003a;
        public static final int rotateLeft=0x7f0a003f;
        public static final int rotateRight=0x7f0a0040;
        public static final int save=0x7f0a0041;
        public static final int section_toast_layout=0x7f0a002e;
        public static final int section_toast_text=0x7f0a002f;
        public static final int show_request_progress_bar=0x7f0a0044;
        public static final int sort_key=0x7f0a0039;
        public static final int sort_key_layout=0x7f0a0038;
        public static final int title=0x7f0a002c;
        public static final int title_layout=0x7f0a002b;
        public static final int webview=0x7f0a0043;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_main_launch_jp=0x7f030001;
        public static final int contact_item=0x7f030005;
        public static final int cropimage=0x7f030006;
        public static final int main=0x7f030007;
        public static final int webview=0x7f03000f;
    }
    public static final class string {
        public static final int addfriend_content_end=0x7f060044;
        public static final int addfriend_content_start=0x7f060043;
        public static final int addfriend_title_end=0x7f060042;
        public static final int app_name=0x7f060029;
        public static final int cancel=0x7f060023;
        public static final int confirm=0x7f060032;
        public static final int downloading=0x7f060033;
        public static final int fb_app_id=0x7f06002a;
        public static final int fb_app_id_google=0x7f06002b;
        public static final int fb_appid_hwml=0x7f06002c;
        public static final int find_new_version=0x7f06002e;
        public static final int invite_content=0x7f06003e;
        public static final int invite_des_1=0x7f060037;
        public static final int invite_des_2=0x7f060038;
        public static final int invite_des_3=0x7f060039;
        public static final int invite_des_4=0x7f06003a;
        public static final int invite_title_end=0x7f06003d;
        public static final int network_change=0x7f060031;
        public static final int network_lost=0x7f060036;
        public static final int no_storage_card=0x7f060027;
        public static final int not_enough_space=0x7f060028;
        public static final int not_wifi_des=0x7f060035;
        public static final int preparing_card=0x7f060026;
        public static final int reward_content_end=0x7f060041;
        public static final int reward_content_start=0x7f060040;
        public static final int reward_title=0x7f06003f;
        public static final int save=0x7f060024;
        public static final int saving_image=0x7f060025;
        public static final int select_country=0x7f06003b;
        public static final int sim_card_not_ready=0x7f060045;
        public static final int skip_btn_label=0x7f060030;
        public static final int sms_send_success=0x7f060046;
        public static final int unsupport_google_payment=0x7f06003c;
        public static final int update_btn_label=0x7f06002f;
        public static final int update_title=0x7f06002d;
        public static final int wifi_des=0x7f060034;
    }
    public static final class style {
        public static final int CropButton=0x7f050005;
    }
}
