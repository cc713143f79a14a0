/*
 * Builds and caches a catalogue of verbs as Verb objects keyed by infinitive. getVerbsBasicList
 * fills the static map on first use by calling fillVerbHashMap. That method first turns an inline
 * table into per-language translation maps. It then creates each regular verb with an English
 * gloss, copies in its translations and hands it to VerbTenseGenerator for its forms. Irregular
 * verbs come instead from the text files named in verbsOnTextFile, where verbFromTextFile maps
 * fixed entry positions to tense slots and translations. All state is static and shared, so every
 * caller sees the same map.
 */
package com.valvidex.verbMate.roomAndViewModel;

import android.util.Log;

import com.valvidex.verbMate.helpers.MyApplication;
import com.valvidex.verbMate.helpers.MyTextReaderHelper;
import com.valvidex.verbMate.helpers.VerbTenseGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Every field and method is static, so the maps below exist once for the whole process rather than
 * once per instance.
 */
public class Verbs {

    /**
     * Tag for the debug log lines written by this class.
     */
    private static final String TAG = "Verbs";

    /**
     * Infinitive → Verb for both regular and file-based verbs. It stays empty until
     * fillVerbHashMap runs, and getVerbsBasicList treats emptiness as "not filled yet".
     */
    private static HashMap<String, Verb> verbsBasicList = new HashMap<>();
    /**
     * Language passed to every Verb created here; nothing changes it.
     */
    private static String languageSetting = "en";


    /**
     * Infinitive → (language code → translation). fillVerbTranslationsHashMap builds it and only
     * fillVerbWithTranslations reads it; verbs built from text files never consult it.
     */
    private static HashMap<String, HashMap<String, String>> verbTranslations = new HashMap<>();

    /**
     * Holds 158 file names, read one by one in this order by fillVerbHashMap. The key each
     * resulting Verb gets comes from the file's first entry, not from the file name.
     */
    private static String[] verbsOnTextFile = {"abrir.txt", "acercar.txt",
        "acertar.txt", "acordar.txt", "acostar.txt", "actuar.txt", "adquirir.txt",
        "alcanzar.txt", "alzar.txt", "almorzar.txt", "andar.txt", "aperecer.txt",
        "apagar.txt", "apetecer.txt", "aplicar.txt", "aprobar.txt", "asir.txt",
        "atacar.txt", "atar.txt", "avanzar.txt", "buscar.txt", "caber.txt",
        "caer.txt", "calentar.txt", "conducir.txt", "calzar.txt", "cerrar.txt",
        "cocer.txt", "coger.txt", "colegir.txt", "confiar.txt", "colgar.txt",
        "colocar.txt", "comenzar.txt", "conocer.txt", "conseguir.txt", "construir.txt",
        "contar.txt", "continuar.txt", "convertir.txt", "costar.txt", "crecer.txt",
        "creer.txt", "dar.txt", "decir.txt", "dedicar.txt", "demostrar.txt",
        "desaparecer.txt", "deshacer.txt", "divertir.txt", "descubrir.txt", "detener.txt",
        "dirigir.txt", "doler.txt", "dormir.txt", "elegir.txt", "empezar.txt",
        "encontrar.txt", "entender.txt", "entregar.txt", "erguir.txt", "errar.txt",
        "educar.txt", "escribir.txt", "establecer.txt", "estar.txt", "exigir.txt",
        "explicar.txt", "fiar.txt", "fingir.txt", "freír.txt", "gemir.txt",
        "gozar.txt", "haber.txt", "hacer.txt", "helar.txt", "herir.txt",
        "huir.txt", "imponer.txt", "indicar.txt", "ir.txt", "jugar.txt",
        "lanzar.txt", "leer.txt", "llegar.txt", "llover.txt", "mantener.txt",
        "medir.txt", "merecer.txt", "mentir.txt", "morder.txt", "morir.txt",
        "mostrar.txt", "mover.txt", "nacer.txt", "negar.txt", "nevar.txt",
        "obligar.txt", "obtener.txt", "ofrecer.txt", "oler.txt", "oír.txt",
        "pagar.txt", "parecer.txt", "pedir.txt", "pensar.txt", "perder.txt",
        "poder.txt", "poner.txt", "preferir.txt", "probar.txt", "producir.txt",
        "proponer.txt", "quebrar.txt", "querer.txt", "raer.txt", "realizar.txt",
        "recoger.txt", "reconocer.txt", "recordar.txt", "referir.txt", "repetir.txt",
        "resolver.txt", "reunir.txt", "reír.txt", "reñir.txt", "rogar.txt",
        "romper.txt", "saber.txt", "sacar.txt", "salir.txt", "secar.txt",
        "seguir.txt", "sentar.txt", "sentir.txt", "ser.txt", "servir.txt",
        "significar.txt", "soler.txt", "soltar.txt", "suponer.txt", "surgir.txt",
        "temblar.txt", "tender.txt", "tener.txt", "tentar.txt", "tocar.txt",
        "tostar.txt", "traer.txt", "unir.txt", "utilizar.txt", "valer.txt",
        "venir.txt", "ver.txt", "vestir.txt", "volar.txt", "volver.txt",
        "yacer.txt"};



    /**
     * An empty map is taken to mean not yet filled and triggers fillVerbHashMap. Once the map
     * holds entries, later calls return it without rebuilding.
     */
    public static HashMap<String, Verb> getVerbsBasicList() {
        // The null check never fails, since the field is initialised and never
        // reassigned.
        if (verbsBasicList != null && verbsBasicList.size() > 0) {
            // Returns the same map object every time, not a copy, so entries a caller adds or
            // removes change what every later caller sees.
            return verbsBasicList;
        } else {
            // On the first call this builds translations, regular verbs and file-based verbs into
            // the shared map before it is handed out; the count fillVerbHashMap returns is ignored
            // here.
            fillVerbHashMap();
            return verbsBasicList;
        }
    }


    /**
     * Rebuilds verbTranslations from the table below, and it must run before any
     * fillVerbWithTranslations call, or every lookup there misses. Each row is read by fixed
     * index. A row with fewer than ten strings throws ArrayIndexOutOfBoundsException at the first
     * missing index, and strings past index 9 are ignored.
     */
    private static void fillVerbTranslationsHashMap() {
        // each entry: infinitive, then ar, zh, fr, de, hi, ja, ko, pt, ru
        ArrayList<String[]> listOfTranslations = new ArrayList<>();
        // The infinitive key in each row must equal the string passed to the Verb constructor in
        // fillVerbHashMap character for character, since the lookup is plain HashMap equality.
        listOfTranslations.add(new String[]{"acabar", "حتى النهاية ، النهاية", "完成，结束", "pour finir, fin", "zu beenden, zu beenden", "खत्म करने के लिए, अंत", "終了する", "끝내고, 끝내라.", "para terminar, final", "закончить, закончить"});
        listOfTranslations.add(new String[]{"aceptar", "لقبول", "接受", "accepter", "akzeptieren", "स्वीकार करने के लिए", "受け入れるために", "받아들이 기 위해", "aceitar", "принять"});
        listOfTranslations.add(new String[]{"agarrar", "للاستيلاء", "抢", "attraper", "fassen", "पकड़ना", "グラブへ", "움켜 쥐다", "agarrar", "Хватать"});
        listOfTranslations.add(new String[]{"ayudar", "للمساعدة", "帮助", "aider", "helfen", "मदद करने", "助けるために", "도움을주는", "ajudar", "помогать"});
        listOfTranslations.add(new String[]{"beber", "ليشرب", "喝", "boire", "trinken", "पीने के लिए", "飲む", "마시다", "para beber", "пить"});
        listOfTranslations.add(new String[]{"cambiar", "لتغيير", "改变", "changer", "wechseln", "बदलने के लिए", "変更する", "바꾸다", "mudar", "изменить"});
        listOfTranslations.add(new String[]{"comer", "لتناول الطعام", "去吃", "manger", "Essen", "खाने के लिए", "たべる", "먹다", "comer", "кушать"});
        listOfTranslations.add(new String[]{"comprender", "لفهم", "了解", "comprendre", "verstehen", "समझने के लिए", "理解する", "이해하다", "para entender", "чтобы понять"});
        listOfTranslations.add(new String[]{"considerar", "لاعتبار", "考虑一下", "à envisager", "sich überlegen", "विचार करने के लिए", "検討する", "고려하다", "considerar", "учитывать"});
        listOfTranslations.add(new String[]{"correr", "يهرب", "跑步", "courir", "zu rennen", "चलाने के लिए", "走る", "달리다", "para correr", "бежать"});
        listOfTranslations.add(new String[]{"crear", "لنصنع او لنبتكر", "创造", "créer", "erschaffen", "बनाना", "作成する", "만들다", "para criar", "создавать"});
        listOfTranslations.add(new String[]{"cumplir", "ليحقق", "实现", "atteindre", "erreichen", "प्राप्त करने के लिए", "達成する", "달성하기 위해", "alcançar", "достигать"});
        listOfTranslations.add(new String[]{"deber", "يجب أن ، مدينون", "欠，欠", "devoir, doit", "zu müssen, schulden", "चाहिए, उल्लू", "借りる", "꼭해야 할 의무가있다.", "deve, devo", "должен, должен"});
        listOfTranslations.add(new String[]{"dejar", "يغادر", "离开", "partir", "verlassen", "चले जाना", "出発する", "떠나다", "deixar", "покидать, оставлять"});
        listOfTranslations.add(new String[]{"entrar", "للدخول", "进入", "entrer", "betreten", "प्रवेश करना", "入る", "들어가기", "entrar", "входить"});
        listOfTranslations.add(new String[]{"escuchar", "للاستماع", "听", "écouter", "zuhören", "सुनना", "聞くために", "듣다", "ouvir", "слушать"});
        listOfTranslations.add(new String[]{"esperar", "الانتظار ، والأمل", "等等，希望", "attendre, espérer", "warten, hoffen", "इंतजार करना, आशा", "待つために、希望", "기다리다, 희망하다", "esperar, esperança", "ждать, надеяться"});
        listOfTranslations.add(new String[]{"estudiar", "ليدرس", "学习", "étudier", "studieren", "पढ़ने के लिए", "勉強する", "공부하다", "estudar", "учиться"});
        listOfTranslations.add(new String[]{"existir", "أن تكون موجود", "存在", "exister", "existieren", "अस्तित्व होना", "存在する", "존재하는", "existir", "существовать"});
        listOfTranslations.add(new String[]{"formar", "لتشكيل", "来形成", "former", "Formen", "बनाने के लिए", "申込用紙へ", "형성", "formar", "формировать"});
        listOfTranslations.add(new String[]{"ganar", "لكسب ، الفوز", "赢，赢", "gagner, gagner", "zu verdienen, zu gewinnen", "जीतना, जीतना", "獲得する、勝つ", "적립, 승리", "para ganhar, ganhar", "зарабатывать, выиграть"});
        listOfTranslations.add(new String[]{"gustar", "أن تحب ، والذوق", "喜欢，品尝", "aimer, goûter", "mögen, schmecken", "पसंद करना, स्वाद लेना", "好き、味", "~처럼, 맛", "gostar, gosto", "любить, пробовать"});
        listOfTranslations.add(new String[]{"hablar", "في الكلام ، في الكلام", "说话，说话", "parler, parler", "sprechen, reden", "बोलना, बात करना", "話す、話す", "말하기, 말하기", "falar, falar", "говорить, говорить"});
        listOfTranslations.add(new String[]{"intentar", "لكي يحاول", "试试", "essayer", "versuchen", "कोशिश करना", "試すために", "시도하다", "tentar", "пытаться"});
        listOfTranslations.add(new String[]{"levantar", "لرفع ، رفع", "举起，举起", "soulever, soulever", "zu heben, zu heben", "उठाना, उठाना", "持ち上げる、上げる", "들어 올리는", "levantar, levantar", "поднимать, поднимать"});
        listOfTranslations.add(new String[]{"llamar", "للإتصال", "打电话", "appeler", "anrufen", "बुलाना", "電話する", "전화 걸기", "chamar", "звонить"});
        listOfTranslations.add(new String[]{"llevar", "لاتخاذ ، وجلب", "采取，带来", "prendre, apporter", "mitbringen", "ले जाना, लाना", "連れて行く", "취하다", "levar, trazer", "взять, принести"});
        listOfTranslations.add(new String[]{"lograr", "لتحقيق ، تكون قادرة على", "实现，能够", "pour atteindre, pouvoir", "erreichen können", "प्राप्त करना, सक्षम होना", "達成するために", "달성하기 위해", "para conseguir, ser capaz de", "достичь, быть в состоянии"});
        listOfTranslations.add(new String[]{"mirar", "للنظر في", "看看", "regarder", "zu betrachten", "को देखने के लिए", "を見て", "보려고", "Olhar para", "смотреть на"});
        listOfTranslations.add(new String[]{"necesitar", "لكى يحتاج للحاجه", "需要", "avoir besoin", "benötigen", "जरूरत को", "必要とする", "필요하다", "precisar", "нуждаться"});
        listOfTranslations.add(new String[]{"ocurrir", "يحدث", "即将发生", "se passer", "passieren", "होना", "発生する", "일어날", "acontecer", "произойдет"});
        listOfTranslations.add(new String[]{"parar", "للتوقف", "停止", "arrêter", "stoppen", "रोकने के लिए", "止まる", "그만하다", "parar", "прекратить"});
        listOfTranslations.add(new String[]{"partir", "لقطع ، وتقسيم", "削减，分裂", "couper, fendre", "schneiden, spalten", "काटना, अलग करना", "切り裂く", "자르거나, 쪼개기", "cortar, dividir", "разрезать, расколоть"});
        listOfTranslations.add(new String[]{"pasar", "أن يحدث ، تمر", "通过，传递", "arriver, passer", "passieren, passieren", "पास होने के लिए", "起こるために、渡します", "일어날, 통과하다", "acontecer, passar", "случиться, пройти"});
        listOfTranslations.add(new String[]{"permitir", "لكى يسمح", "允许", "autoriser", "erlauben", "अनुमति देने के लिए", "許可する", "허용하기 위해", "permitir", "позволять"});
        listOfTranslations.add(new String[]{"preguntar", "يسأل", "问", "demander", "Fragen", "पूछना", "聞く、質問する", "묻다", "perguntar", "спросить"});
        listOfTranslations.add(new String[]{"presentar", "لتقديم", "介绍", "Présenter", "vorstellen", "परिचय देना", "紹介する", "소개하다", "para apresentar", "представлять"});
        listOfTranslations.add(new String[]{"quedar", "لتبقى ، والبقاء", "留下来，留下来", "rester, rester", "bleiben, bleiben", "रहना, रहना", "残るために", "유지하다, 머물다", "permanecer, ficar", "оставаться, оставаться"});
        listOfTranslations.add(new String[]{"recibir", "لتلقي ، مرحبا بكم", "接受，欢迎", "recevoir, bienvenue", "zu empfangen, willkommen", "स्वागत करना, स्वागत करना", "歓迎する", "받다, 환영하다", "receber, bem vindo", "получить, добро пожаловать"});
        listOfTranslations.add(new String[]{"resultar", "لتتحول", "转变成", "se révéler", "sich herausstellen", "उपस्थित होना", "判明する", "밝혀지다", "a revelar-se", "выключить"});
        listOfTranslations.add(new String[]{"saltar", "لتقفز", "跳", "sauter", "springen", "कूदना", "ジャンプする", "점프", "saltar", "прыгать"});
        listOfTranslations.add(new String[]{"terminar", "لإنهاء ، النهاية", "结束，完成", "pour finir, finir", "zu ende, fertig", "समाप्त करना, समाप्त करना", "終了する", "끝내고, 끝내라.", "para terminar, terminar", "до конца, до конца"});
        listOfTranslations.add(new String[]{"tomar", "لاتخاذ ، والشراب", "采取，喝", "prendre, boire", "zu nehmen, zu trinken", "पीना, पीना", "飲む、飲む", "먹고 마시다.", "tomar, beber", "взять, выпить"});
        listOfTranslations.add(new String[]{"trabajar", "للعمل", "上班", "travailler", "arbeiten", "काम करने के लिए", "働く", "일하다", "trabalhar", "работать"});
        listOfTranslations.add(new String[]{"tratar", "لتعالج", "治疗", "traiter", "behandeln", "व्यवहार करना", "治療する", "치료하는", "tratar", "лечить"});
        listOfTranslations.add(new String[]{"vivir", "ليعيش", "为了活着", "vivre", "Leben", "जीने के लिए", "生きる", "살다", "viver", "жить"});
        listOfTranslations.add(new String[]{"contestar", "للرد", "回答", "répondre", "Antworten", "जवाब देने के लिए", "答える", "대답하다", "para responder", "отвечать"});
        listOfTranslations.add(new String[]{"cuidar", "للاعتناء ب", "要照顾", "prendre soin de", "sich kümmern um", "देखभाल करना", "の世話をするために", "를 돌보다", "para cuidar de", "заботиться о"});
        listOfTranslations.add(new String[]{"sacudir", "أن يهز", "动摇", "secouer", "schütteln", "हिलाना", "振る", "흔들다", "sacudir", "трясти"});
        listOfTranslations.add(new String[]{"cenar", "لتناول العشاء", "吃晚饭", "dîner", "zu Abend essen", "खाना खाने के लिए", "夕食をとる", "저녁을 먹는 것", "jantar", "обедать"});
        listOfTranslations.add(new String[]{"desayunar", "لتناول وجبة الإفطار", "去吃早餐", "prendre le petit déjeuner", "frühstücken", "नाश्ता करना", "朝食を食べる", "아침을 먹기 위해", "tomar café da manhã", "завтракать"});
        listOfTranslations.add(new String[]{"caminar", "للمشي", "走", "marcher", "gehen", "पैदल चलना", "歩く", "걷다", "andar", "гулять"});
        listOfTranslations.add(new String[]{"emborrachar", "يثمل", "喝醉", "être ivre", "sich betrinken", "अधिक पीना", "よっぱらう", "취하게하다", "ficar bêbado", "напиваться"});
        listOfTranslations.add(new String[]{"duchar", "لإعطاء شخص الاستحمام", "给别人一个淋浴", "donner une douche à quelqu'un", "jemanden duschen", "किसी को नहलाना", "誰かにシャワーを浴びせる", "누군가에게 샤워하기", "dar a alguém um banho", "дать кому-нибудь душ"});
        listOfTranslations.add(new String[]{"imaginar", "للتخيل", "想像", "imaginer", "vorstellen", "कल्पना करना", "想像する", "상상하다", "imaginar", "представить"});
        listOfTranslations.add(new String[]{"preocupar", "يقلق", "担心", "s'inquiéter", "sich Sorgen machen", "चिंता करना", "心配する", "걱정", "se preocupar", "беспокоиться"});
        listOfTranslations.add(new String[]{"fijar", "لإصلاح ، لاحظ", "修复，注意", "à corriger, prenez note", "zu beheben, zur Kenntnis nehmen", "ठीक करना, नोटिस लेना", "修正するには、注意してください", "고치다, 예고하다", "para consertar, tome conhecimento", "исправить, принять к сведению"});
        listOfTranslations.add(new String[]{"atrever", "ليجرؤ", "敢", "oser", "sich trauen", "हिम्मत करना", "あえて", "감히", "desafiar", "дерзать"});
        listOfTranslations.add(new String[]{"casar", "للزواج", "结婚", "se marier", "heiraten", "विवाह करना", "結婚する", "결혼하다", "casar", "жениться"});
        listOfTranslations.add(new String[]{"enterar", "للإعلام ، ومعرفة", "告知，找出答案", "informer, découvrir", "informieren, herausfinden", "सूचित करना, पता लगाना", "知らせるために、調べる", "알리고 알기", "para informar, descobrir", "сообщить, выяснить"});
        listOfTranslations.add(new String[]{"meter", "لوضع (داخل)", "放（内）", "mettre (dedans)", "setzen", "अंदर रखना", "置く（中）", "넣어 (내부)", "colocar (dentro)", "положить (внутрь)"});
        listOfTranslations.add(new String[]{"bromear", "للتنكيت", "开玩笑", "plaisanter", "spaß machen", "मज़ाक", "ジョークに", "농담하다", "zoar", "шутить"});
        listOfTranslations.add(new String[]{"cocinar", "للطبخ", "做饭", "cuisiner", "Kochen", "पकाना", "調理する", "요리하다", "cozinhar", "готовить"});
        listOfTranslations.add(new String[]{"disfrutar", "للإستمتاع", "享受", "apprécier", "zu genießen", "मजा लेना", "楽しむ", "즐길 수", "para curtir", "наслаждаться"});
        // Adding a verb needs both a row here and a matching block in fillVerbHashMap: a row alone
        // is never read, and a block alone only produces the logged miss in
        // fillVerbWithTranslations.
        listOfTranslations.add(new String[]{"comprar", "للشراء", "买", "acheter", "kaufen", "खरीदना", "買う", "구매하다", "comprar", "покупать"});


        // Logs the row count, which is 65 for the table above.
        Log.d(TAG, "fillVerbTranslationsHashMap: listOfTranslations.size()" + listOfTranslations.size());
        // then this method can process the list and fulfill the HashMap
        for (int i = 0; i < listOfTranslations.size(); i++) {
            // A new inner map per row keeps each verb's translations separate; reusing one map
            // would leave every key pointing at the last row's strings.
            HashMap<String, String> translations = new HashMap<>();
            // Index 0 serves only as the outer key and is not put into the inner map.
            String[] translationsArray = listOfTranslations.get(i);
            // Columns 1 to 9 go under the codes in the same order that verbFromTextFile uses for
            // entries 100 to 108 of the verb files.
            translations.put("ar", translationsArray[1]);
            // Logs one line per row, for the "ar" column only.
            Log.d(TAG, "fillVerbTranslationsHashMap:  translationsArray[1] : " + translationsArray[1]);
            translations.put("zh", translationsArray[2]);
            translations.put("fr", translationsArray[3]);
            translations.put("de", translationsArray[4]);
            translations.put("hi", translationsArray[5]);
            translations.put("ja", translationsArray[6]);
            translations.put("ko", translationsArray[7]);
            translations.put("pt", translationsArray[8]);
            translations.put("ru", translationsArray[9]);

            // Keyed by column 0. A repeated infinitive in the table would replace the earlier
            // row's map, and a second fill replaces each key's map with a new one holding the same
            // strings.
            verbTranslations.put(translationsArray[0], translations);
        }
    }


    /**
     * Copies the translations found for the verb's infinitive into the map returned by
     * verb.getTranslations(). Keys the table shares with that map are overwritten and any other
     * codes in it are kept. Depends on fillVerbTranslationsHashMap having run first.
     */
    private static void fillVerbWithTranslations(Verb verb) {
        HashMap<String, String> translations = verbTranslations.get(verb.getInfinitiveForm());
        // The result is null when the infinitive has no row in the table. The verb is then left as
        // its constructor made it, and only a debug line records the miss.
        if (translations != null) {
            for (Map.Entry<String, String> entry : translations.entrySet()) {
                // Adds entry by entry into the verb's existing map instead of swapping in the
                // table's map, so the table's inner map is not handed to the verb.
                verb.getTranslations().put(entry.getKey(), entry.getValue());
            }
        } else {
            Log.d(TAG, "fillVerbWithTranslations:  HashMap<String, String> translations = NULL");
        }
    }

    /**
     * Populates verbsBasicList and returns its size, the count of distinct infinitive keys after
     * both passes. The map is not cleared first. Calling this again rebuilds every Verb and puts
     * it under the same key, replacing the old object, so the count stays the same unless the data
     * changed.
     */
    public static int fillVerbHashMap() {

        // This has to come first, because each fillVerbWithTranslations call below looks up the
        // map it builds.
        fillVerbTranslationsHashMap();

        // regular verbs: tenses are generated from the infinitive
        Verb x = new Verb("acabar", languageSetting, "to finish, end", false, false);
        // Translations are added before tense generation, so the Verb handed to VerbTenseGenerator
        // already carries them.
        fillVerbWithTranslations(x);
        // x is reassigned to whatever verbTenseGenerator returns, and that returned object, not
        // necessarily the one built above, is what gets stored.
        x = VerbTenseGenerator.verbTenseGenerator(x);
        // Keyed by the returned verb's own infinitive rather than the literal, so the key follows
        // whatever the generator leaves in that field.
        verbsBasicList.put(x.getInfinitiveForm(), x);

        // Every later block repeats the same four steps with its own infinitive and English gloss.
        // The last two boolean arguments are false in all of these, while verbFromTextFile passes
        // true as the first of them.
        x = new Verb("aceptar", languageSetting, "to accept", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("agarrar", languageSetting, "to grab", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("ayudar", languageSetting, "to help", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("beber", languageSetting, "to drink", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("cambiar", languageSetting, "to change", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("comer", languageSetting, "to eat", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("comprender", languageSetting, "to understand", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("considerar", languageSetting, "to consider", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("correr", languageSetting, "to run", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("crear", languageSetting, "to create", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("cumplir", languageSetting, "to achieve", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        // The gloss is stored as written, including several senses joined by commas.
        x = new Verb("deber", languageSetting, "to must, owe", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("dejar", languageSetting, "to leave", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("entrar", languageSetting, "to enter", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("escuchar", languageSetting, "to listen", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("esperar", languageSetting, "to wait, hope", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("estudiar", languageSetting, "to study", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("existir", languageSetting, "to exist", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("formar", languageSetting, "to form", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("ganar", languageSetting, "to earn, win", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("gustar", languageSetting, "to like, taste", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("hablar", languageSetting, "to speak, to talk", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("intentar", languageSetting, "to try", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("levantar", languageSetting, "to lift, raise", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("llamar", languageSetting, "to call", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("llevar", languageSetting, "to take, bring", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("lograr", languageSetting, "to achieve, be able to", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("mirar", languageSetting, "to look at", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("necesitar", languageSetting, "to need", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("ocurrir", languageSetting, "to happen", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("parar", languageSetting, "to stop", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("partir", languageSetting, "to cut, split", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("pasar", languageSetting, "to happen, pass", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("permitir", languageSetting, "to allow", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("preguntar", languageSetting, "to ask", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("presentar", languageSetting, "to introduce", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("quedar", languageSetting, "to remain, stay", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("recibir", languageSetting, "to receive, welcome", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("resultar", languageSetting, "to turn out", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("saltar", languageSetting, "to jump", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("terminar", languageSetting, "to end, finish", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("tomar", languageSetting, "to take, drink", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("trabajar", languageSetting, "to work", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("tratar", languageSetting, "to treat", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);


        x = new Verb("vivir", languageSetting, "to live", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);


        x = new Verb("contestar", languageSetting, "to answer", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("cuidar", languageSetting, "to take care of", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("sacudir", languageSetting, "to shake", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("cenar", languageSetting, "to have dinner", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("desayunar", languageSetting, "to have breakfast", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("caminar", languageSetting, "to walk", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("emborrachar", languageSetting, "to get drunk", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);


        x = new Verb("duchar", languageSetting, "to give someone a shower", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("imaginar", languageSetting, "to imagine", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("preocupar", languageSetting, "to worry", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("fijar", languageSetting, "to fix, take notice", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("atrever", languageSetting, "to dare", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("casar", languageSetting, "to marry", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("enterar", languageSetting, "to inform, find out", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("meter", languageSetting, "to put (inside)", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("bromear", languageSetting, "to joke", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("cocinar", languageSetting, "to cook", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        x = new Verb("disfrutar", languageSetting, "to enjoy", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        // Last regular verb. Each of the 65 infinitives in these blocks has a row with the same
        // string in the translation table, in the same order.
        x = new Verb("comprar", languageSetting, "to buy", false, false);
        fillVerbWithTranslations(x);
        x = VerbTenseGenerator.verbTenseGenerator(x);
        verbsBasicList.put(x.getInfinitiveForm(), x);

        // irregular verbs: all forms are read from text files
        Log.d(TAG, "verbsOnTextFile.lenght " + verbsOnTextFile.length);
        // Files are processed in array order after all regular verbs. If a file's entry 0 equals
        // an infinitive already in the map, the file's Verb replaces the earlier one, and a later
        // file with the same infinitive replaces an earlier file's.
        for (String verb : verbsOnTextFile) {
            // verbFromTextFile runs twice per name. The key comes from the first parse's
            // infinitive, and the stored value is a second Verb built by reading the same file
            // again.
            verbsBasicList.put(verbFromTextFile(verb).getInfinitiveForm(), verbFromTextFile(verb));

        }

        // Counts distinct keys, so an infinitive that appears in both passes, or in two files,
        // counts once.
        return verbsBasicList.size();
    }


    /**
     * Builds one Verb from the named text file by reading it into a list and dispatching on each
     * entry's position. Entry 0 is the infinitive, entry 1 the English gloss, and a fixed set of
     * later positions fill tense slots 1 to 60 and nine translations. Positions missing from the
     * switch, and any past 108, are read but ignored. Entry 0 must precede entry 1, because the
     * real Verb is created at entry 1 using it.
     */
    private static Verb verbFromTextFile(String name) {
        ArrayList<String> output = new ArrayList<>();
        // A new reader is created for each call and built from MyApplication.getApp().
        MyTextReaderHelper reader = new MyTextReaderHelper(MyApplication.getApp());
        // Each list element is one line of the file, indexed from 0, and the switch below treats
        // that index as the field's position.
        output = reader.readLine(name);

        // A placeholder, so x is never null. If the list has fewer than two entries, case 1 never
        // runs and this empty Verb, built with no language, is what gets copied and returned.
        Verb x = new Verb("", "", "", false, false);
        // Stays null if the list is empty; otherwise it holds entry 0 until entry 1 arrives.
        String TAG_ROOT = null;

        // i= line selector of verb file; each used line maps to a tense form slot,
        // lines 100-108 hold the translations
        for (int i = 0; i < output.size(); i++) {
            // Slots 3 to 32 form a grid filled by six blocks of five consecutive entries, starting
            // at 15, 21, 27, 33, 39 and 45. The block starting at 15+6p fills slots 3+p, 9+p,
            // 15+p, 21+p and 27+p. For example, entry 29 is third in the block at 27 (p = 2),
            // which gives slot 5+12 = 17.
            switch (i) {
                // line 0 = infinitive
                case 0:
                    // The infinitive is kept aside rather than used at once, because the Verb is
                    // not created until the gloss arrives at entry 1.
                    TAG_ROOT = output.get(i);
                    break;
                case 1:
                    // line 1 = English translation
                    String translation = output.get(i);
                    // The Verb is only really created here, once the gloss is known, with true as
                    // the fourth argument where regular verbs pass false. Nothing that reaches the
                    // switch can write to the placeholder before this point, since every tense
                    // case comes later.
                    x = new Verb(TAG_ROOT, languageSetting, translation, true, false);
                    // Unlike the regular verbs, the gloss is also stored under "en" in the
                    // translations.
                    x.getTranslations().put("en", translation);
                    // Slot 0 holds the infinitive itself, taken from entry 0.
                    x.setTenseForm(0, TAG_ROOT);
                    break;
                case 7:
                    // Entries 7 and 10 fill slots 1 and 2, while entries 2 to 6, 8, 9 and 11 to 14
                    // are skipped.
                    x.setTenseForm(1, output.get(i));
                    break;
                case 10:
                    x.setTenseForm(2, output.get(i));
                    break;
                case 15:
                    x.setTenseForm(3, output.get(i));
                    break;
                case 16:
                    // Entries 16 to 19 continue the first block (p = 0) and fill slots 9, 15, 21
                    // and 27, each 6 apart.
                    x.setTenseForm(9, output.get(i));
                    break;
                case 17:
                    x.setTenseForm(15, output.get(i));
                    break;
                case 18:
                    x.setTenseForm(21, output.get(i));
                    break;
                case 19:
                    x.setTenseForm(27, output.get(i));
                    break;
                case 21:
                    // Block p = 1 covers entries 21 to 25; entry 20, between the blocks, is not in
                    // the switch.
                    x.setTenseForm(4, output.get(i));
                    break;
                case 22:
                    x.setTenseForm(10, output.get(i));
                    break;
                case 23:
                    x.setTenseForm(16, output.get(i));
                    break;
                case 24:
                    x.setTenseForm(22, output.get(i));
                    break;
                case 25:
                    x.setTenseForm(28, output.get(i));
                    break;
                case 27:
                    // Block p = 2 covers entries 27 to 31, giving slots 5, 11, 17, 23 and 29.
                    x.setTenseForm(5, output.get(i));
                    break;
                case 28:
                    x.setTenseForm(11, output.get(i));
                    break;
                case 29:
                    x.setTenseForm(17, output.get(i));
                    break;
                case 30:
                    x.setTenseForm(23, output.get(i));
                    break;
                case 31:
                    x.setTenseForm(29, output.get(i));
                    break;
                case 33:
                    // Block p = 3 covers entries 33 to 37, giving slots 6 to 30 in steps of 6.
                    x.setTenseForm(6, output.get(i));
                    break;
                case 34:
                    x.setTenseForm(12, output.get(i));
                    break;
                case 35:
                    x.setTenseForm(18, output.get(i));
                    break;
                case 36:
                    x.setTenseForm(24, output.get(i));
                    break;
                case 37:
                    x.setTenseForm(30, output.get(i));
                    break;
                case 39:
                    // Block p = 4 covers entries 39 to 43; entries 38 and 44 are the skipped
                    // separators around it.
                    x.setTenseForm(7, output.get(i));
                    break;
                case 40:
                    x.setTenseForm(13, output.get(i));
                    break;
                case 41:
                    x.setTenseForm(19, output.get(i));
                    break;
                case 42:
                    x.setTenseForm(25, output.get(i));
                    break;
                case 43:
                    x.setTenseForm(31, output.get(i));
                    break;
                case 45:
                    // Block p = 5 ends at entry 49 with slot 32, the top of this grid, and entries
                    // 50 to 52 are then skipped.
                    x.setTenseForm(8, output.get(i));
                    break;
                case 46:
                    x.setTenseForm(14, output.get(i));
                    break;
                case 47:
                    x.setTenseForm(20, output.get(i));
                    break;
                case 48:
                    x.setTenseForm(26, output.get(i));
                    break;
                case 49:
                    x.setTenseForm(32, output.get(i));
                    break;
                case 53:
                    // Slots 33 to 50 come from blocks of five entries starting at 53 with a stride
                    // of 5, using only positions 0, 1 and 3 of each block. The block starting at
                    // 53+5p fills slots 33+p, 39+p and 45+p. For example, entry 69 is position 1
                    // of the block at 68 (p = 3), so it lands in slot 42.
                    x.setTenseForm(33, output.get(i));
                    break;
                case 54:
                    // Position 1 of block p = 0; position 2 (entry 55) is skipped.
                    x.setTenseForm(39, output.get(i));
                    break;
                case 56:
                    // Position 3 of the block; position 4 (entry 57) is skipped before the next
                    // block starts at 58.
                    x.setTenseForm(45, output.get(i));
                    break;
                case 58:
                    x.setTenseForm(34, output.get(i));
                    break;
                case 59:
                    x.setTenseForm(40, output.get(i));
                    break;
                case 61:
                    x.setTenseForm(46, output.get(i));
                    break;
                case 63:
                    x.setTenseForm(35, output.get(i));
                    break;
                case 64:
                    x.setTenseForm(41, output.get(i));
                    break;
                case 66:
                    x.setTenseForm(47, output.get(i));
                    break;
                case 68:
                    x.setTenseForm(36, output.get(i));
                    break;
                case 69:
                    x.setTenseForm(42, output.get(i));
                    break;
                case 71:
                    x.setTenseForm(48, output.get(i));
                    break;
                case 73:
                    x.setTenseForm(37, output.get(i));
                    break;
                case 74:
                    x.setTenseForm(43, output.get(i));
                    break;
                case 76:
                    x.setTenseForm(49, output.get(i));
                    break;
                case 78:
                    x.setTenseForm(38, output.get(i));
                    break;
                case 79:
                    x.setTenseForm(44, output.get(i));
                    break;
                case 81:
                    // Entry 81 closes the last block with slot 50, and entries 82 to 85 are not
                    // mapped.
                    x.setTenseForm(50, output.get(i));
                    break;
                case 86:
                    // Slots 51 to 60 come from blocks of three entries starting at 86, 89, 92, 95
                    // and 98, using the first two of each. The block starting at 86+3p fills slots
                    // 51+p and 56+p. For example, entry 93 is the second entry of the block at 92
                    // (p = 2), so it lands in slot 58.
                    x.setTenseForm(51, output.get(i));
                    break;
                case 87:
                    // The second entry of block p = 0 lands 5 slots later, at 56, and entry 88 is
                    // skipped.
                    x.setTenseForm(56, output.get(i));
                    break;
                case 89:
                    x.setTenseForm(52, output.get(i));
                    break;
                case 90:
                    x.setTenseForm(57, output.get(i));
                    break;
                case 92:
                    x.setTenseForm(53, output.get(i));
                    break;
                case 93:
                    x.setTenseForm(58, output.get(i));
                    break;
                case 95:
                    x.setTenseForm(54, output.get(i));
                    break;
                case 96:
                    x.setTenseForm(59, output.get(i));
                    break;
                case 98:
                    x.setTenseForm(55, output.get(i));
                    break;
                case 99:
                    // Entry 99, the second of the last block, fills slot 60, the highest tense
                    // slot written here.
                    x.setTenseForm(60, output.get(i));
                    break;
                case 100:
                    // Entries 100 to 108 carry nine translations in the same code order as the
                    // inline table's columns 1 to 9. A file that ends early simply leaves the
                    // remaining codes unset.
                    x.getTranslations().put("ar", output.get(i));
                    break;
                case 101:
                    x.getTranslations().put("zh", output.get(i));
                    break;
                case 102:
                    x.getTranslations().put("fr", output.get(i));
                    break;
                case 103:
                    x.getTranslations().put("de", output.get(i));
                    break;
                case 104:
                    x.getTranslations().put("hi", output.get(i));
                    break;
                case 105:
                    x.getTranslations().put("ja", output.get(i));
                    break;
                case 106:
                    x.getTranslations().put("ko", output.get(i));
                    break;
                case 107:
                    x.getTranslations().put("pt", output.get(i));
                    break;
                case 108:
                    // This is the last mapped position; entries past 108 fall through the switch
                    // with no effect.
                    x.getTranslations().put("ru", output.get(i));
                    break;

            }

        }
        // Returns a new Verb built from x through the Verb(Verb) constructor, rather than x
        // itself.
        return new Verb(x);
    }


}
