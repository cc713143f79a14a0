/*
 * Builds a fixed set of Spanish practice sentences as PracticeCard objects. Each sentence wraps
 * its infinitive verbs in parentheses and carries an English sentence plus translations keyed by
 * two-letter language codes. All cards live in one static list, which addCardsToList fills on the
 * first call to getBasicList. Every call to getBasicList then gives the caller its own ArrayList
 * of new cards made with the PracticeCard copy constructor, in the order the cards were added. The
 * shared list is private and only addCardsToList appends to it, so after the first call it keeps
 * the same 74 entries.
 */
package com.valvidex.verbMate.roomAndViewModel;

import java.util.ArrayList;

/**
 * Package-private, so only code in the roomAndViewModel package can reach getBasicList. Every
 * member is static, and nothing here creates an instance of the class.
 */
class PracticeCards {
    private static final String TAG = "PracticeCards";
    /**
     * Master list of cards, shared by all callers. addCardsToList appends to it once, and after
     * that it is only read. It is never handed out directly, because getBasicList returns a
     * separate list, so callers cannot add, remove or reorder its entries. Whether it is empty is
     * the only sign of whether loading has already happened.
     */
    private static  ArrayList<PracticeCard> basicList  = new ArrayList<>();
    private static String languageSetting = "en";

    /**
     * Returns a new ArrayList with one new PracticeCard for each master card, in master order. On
     * the first call basicList is empty, so 74 cards are loaded and 74 copies come back, with
     * index 0 holding "Lo (saber) por ella." and index 73 holding "(decir)me, ¿qué (descubrir)?".
     * A second call skips loading and again returns 74 fresh copies. Sorting, trimming or clearing
     * a returned list never reaches basicList or another caller's list.
     */
    public static ArrayList<PracticeCard> getBasicList() {
        // the shared list is filled only once, later calls reuse it
        if (basicList.isEmpty()) {
            // Loading sits behind the emptiness check because addCardsToList only appends and
            // never clears. Running it on a filled list would add a second run of the same 74
            // cards, and every later result would hold 148 entries with each sentence twice.
            addCardsToList();
        }

        // A new list is made on every call, so two callers never share one list object and each
        // can reorder or shorten its own copy without affecting the other.
        ArrayList<PracticeCard> list = new ArrayList<>();
        for ( PracticeCard instance : basicList) {
            // Each master card goes through the copy constructor instead of being added as is, so
            // the returned list holds different PracticeCard objects from basicList. How deeply
            // that constructor copies a card, including its translations, is decided inside
            // PracticeCard.
            list.add(new PracticeCard(instance));
        }
        return list;
    }

    /**
     * Appends 74 cards to basicList in a fixed order, each built the same way. First it constructs
     * the card with the Spanish phrase, the code "en", the English sentence and five ints. Then it
     * puts nine translations under the codes ar, zh, fr, de, hi, ja, ko, pt and ru, and finally
     * appends the card. In every card the number of non-negative ints equals the number of
     * parenthesized words in the phrase, and -1 fills the remaining slots. The list is not cleared
     * first, so this must run only on an empty basicList.
     */
    private static void addCardsToList(){
      // One local variable is reused for all 74 cards. A card may be left behind once appended,
      // but each new block must start with a fresh constructor call, or its put calls would write
      // into the card appended just before it.
      PracticeCard card;

       // Index 0. There is one parenthesized word, so there is one value, 9, followed by four -1
       // slots. The English sentence goes in through the constructor next to "en" rather than
       // through put, so English is not one of the nine map entries that follow.
       card = new PracticeCard("Lo (saber) por ella.","en",
                "I knew it from her." ,9,-1,-1,-1,-1);
       // getTranslations is called again for each put and is never kept in a local, so the entries
       // land in whatever map the card returns. Each of the nine codes is used once per card, so
       // no put overwrites another within the same card.
       card.getTranslations().put ("ar","كنت أعرف ذلك من بلدها.");
       card.getTranslations().put ("zh","我从她那里知道了。");
       card.getTranslations().put ("fr","Je le savais d'elle.");
       card.getTranslations().put ("de","Ich wusste es von ihr.");
       card.getTranslations().put ("hi","मैं उससे यह जानता था।");
       card.getTranslations().put ("ja","私は彼女からそれを知っていた。");
       card.getTranslations().put ("ko","나는 그녀에게서 그것을 알았다.");
       card.getTranslations().put ("pt","Eu sabia disso dela.");
        card.getTranslations().put ("ru","Я знал это от нее.");
        // Appended only after all nine translations are in place. basicList holds the card
        // reference itself, so reassigning card on the next line does not change what was stored
        // here.
        basicList.add(card);
        // Index 1. Two parenthesized words and two values, 51 and 34, then three -1 slots. The
        // English text marks which "you" is meant with "(Singular)". That marker is ordinary text
        // in the English string, not a parenthesized verb of the phrase, so it gets no int slot.
        card = new PracticeCard("(hacer) lo que (querer)","en",
                "Do as you(Singular) want" ,51,34,-1,-1,-1);
        card.getTranslations().put ("ar","هل كما تريد (المفرد) تريد.");
        card.getTranslations().put ("zh","像你（Singular）那样做。");
        card.getTranslations().put ("fr","Faites ce que vous voulez (singulier).");
        card.getTranslations().put ("de","Tu, was du (Singular) willst.");
        card.getTranslations().put ("hi","आप (सिंगुलर) जैसा चाहें वैसा करें।");
        card.getTranslations().put ("ja","あなた（シングラー）が望むようにしなさい。");
        card.getTranslations().put ("ko","당신이 (단수) 원하는대로하십시오.");
        card.getTranslations().put ("pt","Faça como você (Singular) quer.");
        card.getTranslations().put ("ru","Делай, как хочешь (Singular).");
        basicList.add(card);
        // Index 2, with values 3 and 5. Words outside the parentheses, such as "Yo no" and "cómo
        // se", are plain characters in the same string, and only the two parenthesized words are
        // counted against the five int slots.
        card = new PracticeCard("Yo no (saber) cómo se (llamar).","en",
                "I don't know what it is called." ,3,5,-1,-1,-1);
        card.getTranslations().put ("ar","أنا لا أعرف ما يطلق عليه.");
        card.getTranslations().put ("zh","我不知道它叫什么。");
        card.getTranslations().put ("fr","Je ne sais pas comment ça s'appelle.");
        card.getTranslations().put ("de","Ich weiß nicht, wie es heißt.");
        card.getTranslations().put ("hi","मुझे नहीं पता कि इसे क्या कहा जाता है।");
        card.getTranslations().put ("ja","私はそれが何と呼ばれるのかわかりません。");
        card.getTranslations().put ("ko","나는 그것이 무엇이라고 불리는 지 모른다.");
        card.getTranslations().put ("pt","Eu não sei o que é chamado.");
        card.getTranslations().put ("ru","Я не знаю, как это называется.");
        basicList.add(card);
        // Index 3. Spanish inverted punctuation is part of the phrase and sits right against the
        // parenthesis in "¿Ya (comer)?". Nothing in this file strips or normalizes it, so the
        // string is stored exactly as written.
        card = new PracticeCard("¿Ya (comer)?","en",
                "Have you(singular) already eaten?" ,10,-1,-1,-1,-1);
        card.getTranslations().put ("ar","هل (المفرد) أكلت بالفعل؟");
        card.getTranslations().put ("zh","你（单数）已经吃过了吗？");
        card.getTranslations().put ("fr","Avez-vous (singulier) déjà mangé?");
        card.getTranslations().put ("de","Hast du (singular) schon gegessen?");
        card.getTranslations().put ("hi","क्या आपने (एकवचन) पहले ही खा लिया है?");
        card.getTranslations().put ("ja","あなた（単数）はもう食べましたか？");
        card.getTranslations().put ("ko","이미 먹었습니까?");
        card.getTranslations().put ("pt","Você já (singular) já comeu?");
        card.getTranslations().put ("ru","Вы (единственное) уже поели?");
        basicList.add(card);
        // Index 4, with single value 10, the same value as the card before. Values may repeat
        // across cards, and nothing here requires the ints or the phrases to be unique.
        card = new PracticeCard("¿Lo (hacer) tú?","en",
                "Did you do it?" ,10,-1,-1,-1,-1);
        card.getTranslations().put ("ar","هل فعلتها؟");
        card.getTranslations().put ("zh","你做了吗？");
        card.getTranslations().put ("fr","L'AS-tu fait?");
        card.getTranslations().put ("de","Hast du es getan?");
        card.getTranslations().put ("hi","क्या यह आपने किया?");
        card.getTranslations().put ("ja","あなたはそれをしましたか？");
        card.getTranslations().put ("ko","너 그거 했니?");
        card.getTranslations().put ("pt","Você fez isso?");
        card.getTranslations().put ("ru","Вы делали это?");
        basicList.add(card);
        // Index 5. Two parenthesized words give 8 and 0, so a 0 is a real filled slot, distinct
        // from the -1 used for unused slots.
        card = new PracticeCard("Esta noche, (querer) (ir) al nuevo bar.","en",
                "Tonight they want to go to the new bar" ,8,0,-1,-1,-1);
        card.getTranslations().put ("ar","الليلة يريدون أن يذهبوا إلى الشريط الجديد.");
        card.getTranslations().put ("zh","今晚他们想去新酒吧。");
        card.getTranslations().put ("fr","Ce soir, ils veulent aller au nouveau bar.");
        card.getTranslations().put ("de","Heute Abend wollen sie in die neue Bar.");
        card.getTranslations().put ("hi","आज रात वे नए बार में जाना चाहते हैं।");
        card.getTranslations().put ("ja","今夜、彼らは新しいバーに行きたいです。");
        card.getTranslations().put ("ko","오늘 밤에 그들은 새로운 술집에 가고 싶다.");
        card.getTranslations().put ("pt","Hoje à noite eles querem ir para o novo bar.");
        card.getTranslations().put ("ru","Сегодня вечером они хотят пойти в новый бар.");
        basicList.add(card);
        // Index 6. One word and one value, 4. The English text is a fixed expression, and the nine
        // translations below follow it, not the literal Spanish word order.
        card = new PracticeCard("¿Cómo te (llamar)?","en",
                "What is your name?" ,4,-1,-1,-1,-1);
        card.getTranslations().put ("ar","ما اسمك؟");
        card.getTranslations().put ("zh","你叫什么名字？");
        card.getTranslations().put ("fr","Quel est votre nom?");
        card.getTranslations().put ("de","Wie heißen Sie?");
        card.getTranslations().put ("hi","तुम्हारा नाम क्या हे?");
        card.getTranslations().put ("ja","お名前は何ですか？");
        card.getTranslations().put ("ko","당신의 이름은 무엇입니까?");
        card.getTranslations().put ("pt","Qual é o seu nome?");
        card.getTranslations().put ("ru","Как тебя зовут?");
        basicList.add(card);
        // Index 7. Two words with values 11 and 23 fill the first two slots. The phrase keeps the
        // unbracketed "Me" and "que" as plain text, so they take no slot.
        card = new PracticeCard("Me (decir) que (estar) aquí esta noche.","en",
                "He told me that he would be here tonight" ,11,23,-1,-1,-1);
        card.getTranslations().put ("ar","أخبرني أنه سيكون هنا الليلة.");
        card.getTranslations().put ("zh","他告诉我他今晚会在这里。");
        card.getTranslations().put ("fr","Il m'a dit qu'il serait là ce soir.");
        card.getTranslations().put ("de","Er sagte mir, dass er heute Abend hier sein würde.");
        card.getTranslations().put ("hi","उसने मुझे बताया कि वह आज रात यहां आएगा।");
        card.getTranslations().put ("ja","彼は今夜ここにいると彼に言った。");
        card.getTranslations().put ("ko","그는 오늘 밤 여기있을 것이라고 말했다.");
        card.getTranslations().put ("pt","Ele me disse que ele estaria aqui esta noite.");
        card.getTranslations().put ("ru","Он сказал мне, что он будет здесь сегодня вечером.");
        basicList.add(card);
        // Index 8. A single word gives the single value 16. With four -1 slots this card is as
        // sparse as any in the list.
        card = new PracticeCard("¿Lo (saber)?","en",
                "Did you know it?" ,16,-1,-1,-1,-1);
        card.getTranslations().put ("ar","هل تعلم أنه؟");
        card.getTranslations().put ("zh","你知道它吗？");
        card.getTranslations().put ("fr","Le saviez-vous?");
        card.getTranslations().put ("de","Wusstest du das schon?");
        card.getTranslations().put ("hi","क्या तुम्हे पता था?");
        card.getTranslations().put ("ja","それを知ってたの？");
        card.getTranslations().put ("ko","당신은 그것을 알고 있었습니까?");
        card.getTranslations().put ("pt","Você sabia disso?");
        card.getTranslations().put ("ru","Ты знал это?");
        basicList.add(card);
        // Index 9, value 40. The phrase is enclosed in "¡" and "!" with nothing but "Si" and one
        // parenthesized word inside, and it is still stored as one string.
        card = new PracticeCard("¡Si (saber)!","en",
                "If only you knew!" ,40,-1,-1,-1,-1);
        card.getTranslations().put ("ar","فقط لو كنت تعلم!");
        card.getTranslations().put ("zh","如果只有你知道！");
        card.getTranslations().put ("fr","Si seulement vous saviez!");
        card.getTranslations().put ("de","Wenn du nur wüsstest!");
        card.getTranslations().put ("hi","केवल अगर आपको पता हो!");
        card.getTranslations().put ("ja","あなただけが知っていれば！");
        card.getTranslations().put ("ko","너만 알면!");
        card.getTranslations().put ("pt","Se só voce soubesse!");
        card.getTranslations().put ("ru","Если бы вы только знали!");
        basicList.add(card);
        // Index 10. One word, value 3. The object pronoun "le" and the conjugated "aguantas" stay
        // outside the parentheses, so the phrase holds one verb to fill and one already written
        // out.
        card = new PracticeCard("No (saber) como le aguantas.","en",
                "I don't know how you put up with him." ,3,-1,-1,-1,-1);
        card.getTranslations().put ("ar","أنا لا أعرف كيف تحمّلت معه.");
        card.getTranslations().put ("zh","我不知道你是怎么忍受他的。");
        card.getTranslations().put ("fr","Je ne sais pas comment tu le supportes.");
        card.getTranslations().put ("de","Ich weiß nicht, wie Sie sich mit ihm abfinden.");
        card.getTranslations().put ("hi","मुझे नहीं पता कि तुम उसके साथ कैसे रहते हो।");
        card.getTranslations().put ("ja","私はあなたがどうやって彼を我慢したのかわからない。");
        card.getTranslations().put ("ko","나는 네가 그 사람을 어떻게 대했는지 모르겠다.");
        card.getTranslations().put ("pt","Eu não sei como você agüenta ele.");
        card.getTranslations().put ("ru","Я не знаю, как ты с ним миришься.");
        basicList.add(card);
        // Index 11. Three parenthesized words give three values, 3, 6 and 0, and leave two -1
        // slots. This is the first card in the list to use a third slot.
        card = new PracticeCard("¡(saber) lo que (poder) (hacer)!","en",
                "I know what we can do!" ,3,6,0,-1,-1);
        card.getTranslations().put ("ar","أنا أعرف ما يمكن أن نفعله!");
        card.getTranslations().put ("zh","我知道我们能做什么！");
        card.getTranslations().put ("fr","Je sais ce que nous pouvons faire!");
        card.getTranslations().put ("de","Ich weiß was wir tun können!");
        card.getTranslations().put ("hi","मुझे पता है कि हम क्या कर सकते हैं!");
        card.getTranslations().put ("ja","私たちにできることはわかっています！");
        card.getTranslations().put ("ko","나는 우리가 할 수있는 일을 안다!");
        card.getTranslations().put ("pt","Eu sei o que podemos fazer!");
        card.getTranslations().put ("ru","Я знаю, что мы можем сделать!");
        basicList.add(card);
        // Index 12. The phrase starts with "Élla", an accented capital. The string is stored
        // unchanged, so any case or accent handling belongs to whatever reads the card.
        card = new PracticeCard("Élla no (saber) nada.","en",
                "She knows nothing" ,5,-1,-1,-1,-1);
        card.getTranslations().put ("ar","هي لا تعرف شيئا.");
        card.getTranslations().put ("zh","她一无所知。");
        card.getTranslations().put ("fr","Elle ne sait rien.");
        card.getTranslations().put ("de","Sie weiß nichts.");
        card.getTranslations().put ("hi","वह कुछ नहीं जानती।");
        card.getTranslations().put ("ja","彼女は何も知らない。");
        card.getTranslations().put ("ko","그녀는 아무것도 모릅니다.");
        card.getTranslations().put ("pt","Ela não sabe nada.");
        card.getTranslations().put ("ru","Она ничего не знает.");
        basicList.add(card);
        // Index 13, value 5. The same value appears on index 12 just before, which again shows
        // that a value alone does not identify a card.
        card = new PracticeCard("El tampoco (saber) cocinar.","en",
                "Neither does he know how to cook." ,5,-1,-1,-1,-1);
        card.getTranslations().put ("ar","لا يعرف كيف يطبخ.");
        card.getTranslations().put ("zh","他也不知道如何做饭。");
        card.getTranslations().put ("fr","Il ne sait pas non plus cuisiner.");
        card.getTranslations().put ("de","Er kann auch nicht kochen.");
        card.getTranslations().put ("hi","न ही वह खाना बनाना जानता है।");
        card.getTranslations().put ("ja","彼はどちらも調理方法を知りません。");
        card.getTranslations().put ("ko","또한 그는 요리하는 방법도 알지 못합니다.");
        card.getTranslations().put ("pt","Nem ele sabe cozinhar.");
        card.getTranslations().put ("ru","Он также не умеет готовить.");
        basicList.add(card);
        // Index 14. Three words give 39, 6 and 0. Spanish question words such as "qué" sit between
        // the parenthesized words as plain text and take no int slot.
        card = new PracticeCard("(querer) preguntar qué (deber) (hacer).","en",
                "I would like to ask what we should do." ,39,6,0,-1,-1);
        card.getTranslations().put ("ar","أود أن أسأل عما يجب أن نفعله.");
        card.getTranslations().put ("zh","我想问一下我们应该做些什么。");
        card.getTranslations().put ("fr","Je voudrais demander ce que nous devrions faire.");
        card.getTranslations().put ("de","Ich möchte fragen, was wir tun sollen.");
        card.getTranslations().put ("hi","मैं पूछना चाहता हूं कि हमें क्या करना चाहिए।");
        card.getTranslations().put ("ja","私たちは何をすべきかを尋ねたいのですが。");
        card.getTranslations().put ("ko","우리가해야 할 일을 묻고 싶습니다.");
        card.getTranslations().put ("pt","Eu gostaria de perguntar o que devemos fazer.");
        card.getTranslations().put ("ru","Я хотел бы спросить, что мы должны делать.");
        basicList.add(card);
        // Index 15, values 3 and 0. In "(abrir)telo" the closing parenthesis is followed directly
        // by letters with no space, so the parenthesis, not whitespace, is what ends the bracketed
        // word in this string.
        card = new PracticeCard("Yo (poder) (abrir)telo","en",
                "I can open it for you." ,3,0,-1,-1,-1);
        card.getTranslations().put ("ar","يمكنني فتحه لك.");
        card.getTranslations().put ("zh","我可以帮你打开它。");
        card.getTranslations().put ("fr","Je peux l'ouvrir pour vous.");
        card.getTranslations().put ("de","Ich kann es für dich öffnen.");
        card.getTranslations().put ("hi","मैं इसे आपके लिए खोल सकता हूं।");
        card.getTranslations().put ("ja","私はあなたのためにそれを開くことができます。");
        card.getTranslations().put ("ko","내가 너에게 열어 줄 수있어.");
        card.getTranslations().put ("pt","Eu posso abrir para você.");
        card.getTranslations().put ("ru","Я могу открыть это для вас.");
        basicList.add(card);
        // Index 16. One word, value 93, the largest value so far. The list sets no upper limit on
        // these ints.
        card = new PracticeCard("¿Quién (abrir) la ventana?","en",
                "Who has opened the window?" ,93,-1,-1,-1,-1);
        card.getTranslations().put ("ar","من الذي فتح النافذة؟");
        card.getTranslations().put ("zh","谁打开了窗户？");
        card.getTranslations().put ("fr","Qui a ouvert la fenêtre?");
        card.getTranslations().put ("de","Wer hat das Fenster geöffnet?");
        card.getTranslations().put ("hi","खिड़की किसने खोली है?");
        card.getTranslations().put ("ja","だれが窓を開けましたか。");
        card.getTranslations().put ("ko","창문을 누가 열었습니까?");
        card.getTranslations().put ("pt","Quem abriu a janela?");
        card.getTranslations().put ("ru","Кто открыл окно?");
        basicList.add(card);
        // Index 17, value 51, the same as the first slot of index 1. The phrase opens directly
        // with a parenthesized word, with no text before it.
        card = new PracticeCard("(abrir) el agua.","en",
                "Turn on the water." ,51,-1,-1,-1,-1);
        card.getTranslations().put ("ar","بدوره على الماء.");
        card.getTranslations().put ("zh","打开水。");
        card.getTranslations().put ("fr","Allume l'eau.");
        card.getTranslations().put ("de","Mach das Wasser an.");
        card.getTranslations().put ("hi","पानी चालू करें।");
        card.getTranslations().put ("ja","水をつけなさい。");
        card.getTranslations().put ("ko","물을 켭니다.");
        card.getTranslations().put ("pt","Ligue a água.");
        card.getTranslations().put ("ru","Включи воду.");
        basicList.add(card);
        // Index 18. One word and value 8, matching the first slot of index 5. Only the count of
        // non-negative values is tied to the phrase; the values themselves repeat freely.
        card = new PracticeCard("(abrir) el supermercado a las nueve.","en",
                "They open the supermarket at nine o'clock." ,8,-1,-1,-1,-1);
        card.getTranslations().put ("ar","يفتحون السوبر ماركت في الساعة التاسعة.");
        card.getTranslations().put ("zh","他们九点钟开了超市。");
        card.getTranslations().put ("fr","Ils ouvrent le supermarché à neuf heures.");
        card.getTranslations().put ("de","Sie öffnen den Supermarkt um neun Uhr.");
        card.getTranslations().put ("hi","वे नौ बजे सुपरमार्केट खोलते हैं।");
        card.getTranslations().put ("ja","彼らは9時にスーパーマーケットを開きます。");
        card.getTranslations().put ("ko","9시에 슈퍼마켓이 열립니다.");
        card.getTranslations().put ("pt","Eles abrem o supermercado às nove horas.");
        card.getTranslations().put ("ru","Они открывают супермаркет в девять часов.");
        basicList.add(card);
        // Index 19. Three words, "(ver)", "(ir)" and "(abrir)", give 10, 5 and 0, leaving two -1
        // slots. The English and translations are much longer than the phrase, and their length is
        // not limited here.
        card = new PracticeCard("¿(ver) el nuevo restaurante que (ir) a (abrir) en el vecindario?","en",
                "Did you see the new restaurant that is opening in the neighborhood?" ,10,5,0,-1,-1);
        card.getTranslations().put ("ar","هل رأيت المطعم الجديد الذي يفتح في الحي؟");
        card.getTranslations().put ("zh","您是否看到附近正在营业的新餐厅？");
        card.getTranslations().put ("fr","Avez-vous vu le nouveau restaurant qui ouvre dans le quartier?");
        card.getTranslations().put ("de","Hast du das neue Restaurant gesehen, das in der Nachbarschaft eröffnet?");
        card.getTranslations().put ("hi","क्या आपने पड़ोस में खुलने वाले नए रेस्तरां को देखा?");
        card.getTranslations().put ("ja","近所にオープンしている新しいレストランを見ましたか？");
        card.getTranslations().put ("ko","근처에 개장 한 새로운 식당을 보았습니까?");
        card.getTranslations().put ("pt","Você viu o novo restaurante que está abrindo no bairro?");
        card.getTranslations().put ("ru","Вы видели новый ресторан, который открывается по соседству?");
        basicList.add(card);
        // Index 20, value 10. This card and index 21 share the opening "¿Por qué no" and the same
        // single value, yet they are separate entries because their parenthesized verbs differ.
        card = new PracticeCard("¿Por qué no (abrir) la puerta?","en",
                "Why didn't you open the door?" ,10,-1,-1,-1,-1);
        card.getTranslations().put ("ar","لماذا لم تفتح الباب؟");
        card.getTranslations().put ("zh","你为什么不开门？");
        card.getTranslations().put ("fr","Pourquoi n'as-tu pas ouvert la porte?");
        card.getTranslations().put ("de","Warum hast du die Tür nicht geöffnet?");
        card.getTranslations().put ("hi","आपने दरवाजा क्यों नहीं खोला?");
        card.getTranslations().put ("ja","なぜあなたはドアを開けなかったのですか？");
        card.getTranslations().put ("ko","왜 문을 열지 않았 니?");
        card.getTranslations().put ("pt","Por que você não abriu a porta?");
        card.getTranslations().put ("ru","Почему ты не открыл дверь?");
        basicList.add(card);
        // Index 21, value 10. It repeats the frame of index 20 with a different verb, so any
        // duplicate check on phrases would see two distinct strings.
        card = new PracticeCard("¿Por qué no (contestar) mi llamada?","en",
                "Why didn't you answer my call?" ,10,-1,-1,-1,-1);
        card.getTranslations().put ("ar","لماذا لم ترد على مكالمتي؟");
        card.getTranslations().put ("zh","你为什么不回电话？");
        card.getTranslations().put ("fr","Pourquoi n'avez-vous pas répondu à mon appel?");
        card.getTranslations().put ("de","Warum hast du meinen Anruf nicht beantwortet?");
        card.getTranslations().put ("hi","आपने मेरी कॉल का उत्तर क्यों नहीं दिया?");
        card.getTranslations().put ("ja","なぜあなたは私の電話に出なかったのですか？");
        card.getTranslations().put ("ko","왜 내 전화에 대답하지 않았 니?");
        card.getTranslations().put ("pt","Por que você não atendeu minha ligação?");
        card.getTranslations().put ("ru","Почему ты не ответил на мой звонок?");
        basicList.add(card);
        // Index 22. Two words give 5 and 0. The phrase has no closing period while every
        // translation ends with one, and each string is stored as written.
        card = new PracticeCard("Mi perro es muy inteligente, incluso (poder) (abrir) puertas","en",
                "My dog is very smart, it can even open doors" ,5,0,-1,-1,-1);
        card.getTranslations().put ("ar","كلبي ذكي للغاية ، ويمكنه حتى فتح الأبواب.");
        card.getTranslations().put ("zh","我的狗非常聪明，它甚至可以打开门。");
        card.getTranslations().put ("fr","Mon chien est très intelligent, il peut même ouvrir des portes.");
        card.getTranslations().put ("de","Mein Hund ist sehr schlau, er kann sogar Türen öffnen.");
        card.getTranslations().put ("hi","मेरा कुत्ता बहुत चालाक है, यह दरवाजे भी खोल सकता है।");
        card.getTranslations().put ("ja","私の犬はとても頭がいいです、それはドアを開くことさえできます。");
        card.getTranslations().put ("ko","내 개는 매우 똑똑하고 문을 열 수도 있습니다.");
        card.getTranslations().put ("pt","Meu cachorro é muito esperto, pode até abrir portas.");
        card.getTranslations().put ("ru","Моя собака очень умная, она может даже открывать двери.");
        basicList.add(card);
        // Index 23, the only card here with four parenthesized words. Its values are 2, 0, 93 and
        // 2, so just one -1 slot is left. No card in this list fills all five slots.
        card = new PracticeCard("Ten (cuidar) al (abrir) la botella, (ser) (sacudir).","en",
                "Be careful opening the bottle, it has been shaken up." ,2,0,93,2,-1);
        card.getTranslations().put ("ar","كن حذرا عند فتح الزجاجة ، فقد اهتز.");
        card.getTranslations().put ("zh","小心打开瓶子，它已经动摇了。");
        card.getTranslations().put ("fr","Faites attention en ouvrant la bouteille, elle a été secouée.");
        card.getTranslations().put ("de","Öffnen Sie die Flasche vorsichtig, sie wurde geschüttelt.");
        card.getTranslations().put ("hi","बोतल खोलने में सावधानी बरतें, यह हिल गया है।");
        card.getTranslations().put ("ja","ボトルを開けるときは注意してください。");
        card.getTranslations().put ("ko","병을 열 때주의하십시오. 흔들 렸습니다.");
        card.getTranslations().put ("pt","Tenha cuidado ao abrir a garrafa, ela foi sacudida.");
        card.getTranslations().put ("ru","Будьте осторожны, открывая бутылку, она взболтана.");
        basicList.add(card);
        // Index 24. Three words give 91, 3 and 0. The comma after "(esperar)" sits directly after
        // the closing parenthesis, like the attached letters on index 15.
        card = new PracticeCard("No, no (esperar), (acabar) de (llegar)","en",
                "No I haven't waited, I just came here." ,91,3,0,-1,-1);
        card.getTranslations().put ("ar","لا لم انتظر ، لقد جئت للتو هنا.");
        card.getTranslations().put ("zh","不，我没有等，我刚刚来到这里。");
        card.getTranslations().put ("fr","Non, je n'ai pas attendu, je suis juste venu ici.");
        card.getTranslations().put ("de","Nein, ich habe nicht gewartet, ich bin gerade hergekommen.");
        card.getTranslations().put ("hi","नहीं, मैंने इंतजार नहीं किया, मैं यहां आया था।");
        card.getTranslations().put ("ja","いいえ私は待っていなかった、私はちょうどここに来た。");
        card.getTranslations().put ("ko","아니, 나는 기다리지 않았다, 나는 단지 여기에왔다.");
        card.getTranslations().put ("pt","Não, eu não esperei, eu só vim aqui.");
        card.getTranslations().put ("ru","Нет, я не ждал, я просто пришел сюда.");
        basicList.add(card);
        // Index 25, values 92 and 0. The pair "(acabar) de" also appears in indexes 24 and 37, and
        // each card keeps its own values for it.
        card = new PracticeCard("¿(acabar) de (leer) el libro?","en",
                "Have you finished reading the book?" ,92,0,-1,-1,-1);
        card.getTranslations().put ("ar","هل انتهيت من قراءة الكتاب؟");
        card.getTranslations().put ("zh","你读完这本书了吗？");
        card.getTranslations().put ("fr","Avez-vous fini de lire le livre?");
        card.getTranslations().put ("de","Hast du das Buch fertig gelesen?");
        card.getTranslations().put ("hi","क्या आपने पुस्तक पढ़ना समाप्त कर दिया है?");
        card.getTranslations().put ("ja","あなたはその本を読み終えましたか？");
        card.getTranslations().put ("ko","책 읽는 끝내 셨나요?");
        card.getTranslations().put ("pt","Você terminou de ler o livro?");
        card.getTranslations().put ("ru","Вы закончили читать книгу?");
        basicList.add(card);
        // Index 26. Two questions share one phrase string, and their two words give 92 and 11. The
        // card counts its parenthesized words across both sentences, not per sentence.
        card = new PracticeCard("¿(terminar) la serie de televisión? Qué te (parecer)?","en",
                "Have you finished the TV serie? What did you think?" ,92,11,-1,-1,-1);
        card.getTranslations().put ("ar","هل انتهيت من مسلسل التلفاز؟ ماهو رأيك؟");
        card.getTranslations().put ("zh","你完成了电视系列节目吗？你觉得呢？");
        card.getTranslations().put ("fr","Avez-vous terminé la série télévisée? Qu'as-tu pensé?");
        card.getTranslations().put ("de","Hast du die Fernsehserie beendet? Was haben Sie gedacht?");
        card.getTranslations().put ("hi","क्या आपने टीवी सीरी खत्म कर ली है? आपको क्या लगा?");
        card.getTranslations().put ("ja","あなたはテレビのシリーズを終えましたか？どう思いました？");
        card.getTranslations().put ("ko","TV 시리즈 완성 했니? 너 무슨 생각 했니?");
        card.getTranslations().put ("pt","Você terminou a série de TV? O que você acha?");
        card.getTranslations().put ("ru","Вы закончили сериал? Что ты подумал?");
        basicList.add(card);
        // Index 27. One word, value 3, with no punctuation at all in the phrase. The English and
        // the nine translations are separate strings and do not have to match its punctuation.
        card = new PracticeCard("(necesitar) ayuda","en",
                "I need help" ,3,-1,-1,-1,-1);
        card.getTranslations().put ("ar","انا بحاجة الى مساعدة.");
        card.getTranslations().put ("zh","我需要帮助。");
        card.getTranslations().put ("fr","J'ai besoin d'aide.");
        card.getTranslations().put ("de","Ich brauche Hilfe.");
        card.getTranslations().put ("hi","मुझे मदद की ज़रूरत है।");
        card.getTranslations().put ("ja","私は助けが必要です。");
        card.getTranslations().put ("ko","도움이 필요해.");
        card.getTranslations().put ("pt","Eu preciso de ajuda.");
        card.getTranslations().put ("ru","Мне нужна помощь.");
        basicList.add(card);
        // Index 28, values 51 and 34, the same pair as index 1. The phrase ends with a trailing
        // space that is kept in the stored string, and the bracketed "(llamar)" has "me" attached
        // after it.
        card = new PracticeCard("(llamar)me cuando (llegar) ","en",
                "Call me when you arrive" ,51,34,-1,-1,-1);
        card.getTranslations().put ("ar","اتصل بي عندما تصل ،");
        card.getTranslations().put ("zh","你到达时给我打电话，");
        card.getTranslations().put ("fr","Appelez-moi quand vous arrivez,");
        card.getTranslations().put ("de","Rufen Sie mich an, wenn Sie ankommen,");
        card.getTranslations().put ("hi","जब आप आये तब मुझे फोन करे,");
        card.getTranslations().put ("ja","到着したら電話してください。");
        card.getTranslations().put ("ko","도착하면 전화 해.");
        card.getTranslations().put ("pt","Me ligue quando chegar,");
        card.getTranslations().put ("ru","Позвони мне, когда приедешь,");
        basicList.add(card);
        // Index 29. One word, value 3. "Me" before the parenthesis is plain text, so reflexive
        // pronouns are written outside the brackets here instead of being attached as on index 28.
        card = new PracticeCard("Me (ir) a casa","en",
                "I am going home" ,3,-1,-1,-1,-1);
        card.getTranslations().put ("ar","أنا ذاهب الى المنزل.");
        card.getTranslations().put ("zh","我正在回家。");
        card.getTranslations().put ("fr","Je vais à la maison.");
        card.getTranslations().put ("de","Ich gehe nach Hause.");
        card.getTranslations().put ("hi","मैं घर जा रही हूँ।");
        card.getTranslations().put ("ja","帰宅中だ。");
        card.getTranslations().put ("ko","난 집에 갈거야.");
        card.getTranslations().put ("pt","Eu estou indo para casa.");
        card.getTranslations().put ("ru","Я иду домой.");
        basicList.add(card);
        // Index 30. Two words give 3 and 0. The phrase ends with a single ellipsis character and a
        // space, while the translations write three separate periods. No conversion is done
        // between the two forms.
        card = new PracticeCard("(tener) que (ir) a… ","en",
                "I have to go to..." ,3,0,-1,-1,-1);
        card.getTranslations().put ("ar","يجب أن أذهب إلى ...");
        card.getTranslations().put ("zh","我必须去...");
        card.getTranslations().put ("fr","Je dois aller à...");
        card.getTranslations().put ("de","Ich muss gehen...");
        card.getTranslations().put ("hi","मुझे जाना होगा...");
        card.getTranslations().put ("ja","私は行かなければなりません...");
        card.getTranslations().put ("ko","나는 가야 해.");
        card.getTranslations().put ("pt","Eu tenho que ir para...");
        card.getTranslations().put ("ru","Мне надо идти...");
        basicList.add(card);
        // Index 31, values 4 and 0. The phrase keeps a trailing space after the question mark, so
        // comparing it exactly with a trimmed version of the text would not match.
        card = new PracticeCard("¿(poder) (hablar) más despacio, por favor? ","en",
                "Can you speak slowly, please?" ,4,0,-1,-1,-1);
        card.getTranslations().put ("ar","هل يمكنك التحدث ببطأ رجاءا؟");
        card.getTranslations().put ("zh","你能说慢点吗？");
        card.getTranslations().put ("fr","Pouvez-vous parler lentement s'il vous plaît?");
        card.getTranslations().put ("de","Können Sie bitte langsam reden?");
        card.getTranslations().put ("hi","क्या आप धीरे से बोल सकते हैं?");
        card.getTranslations().put ("ja","ゆっくりと話せますか？");
        card.getTranslations().put ("ko","천천히 말해 주실 수 있습니까?");
        card.getTranslations().put ("pt","Você pode falar devagar por favor?");
        card.getTranslations().put ("ru","Вы можете говорить медленно, пожалуйста?");
        basicList.add(card);
        // Index 32. One word, value 5. The unbracketed "se" and "en español" stay as plain text,
        // and the English text capitalizes nothing beyond its first letter.
        card = new PracticeCard("¿Cómo se (llamar) en español?","en",
                "What do you call it in spanish?" ,5,-1,-1,-1,-1);
        card.getTranslations().put ("ar","ماذا نسميها باللغة الإسبانية؟");
        card.getTranslations().put ("zh","你用西班牙语怎么称呼它？");
        card.getTranslations().put ("fr","Comment appelez-vous cela en espagnol?");
        card.getTranslations().put ("de","Wie nennt man das auf Spanisch?");
        card.getTranslations().put ("hi","आप इसे स्पेनिश में क्या कहते हैं?");
        card.getTranslations().put ("ja","スペイン語でそれを何と呼びますか？");
        card.getTranslations().put ("ko","스페인어로 뭐라고 부릅니까?");
        card.getTranslations().put ("pt","Como você chama isso em espanhol?");
        card.getTranslations().put ("ru","Как вы называете это по-испански?");
        basicList.add(card);
        // Index 33. One word, value 3. "Como" is written without an accent and stored as is,
        // because this file applies no spelling changes.
        card = new PracticeCard("¿Como (llegar) hasta ahí?","en",
                "How do I get there?" ,3,-1,-1,-1,-1);
        card.getTranslations().put ("ar","كيف أصل إلى هناك؟");
        card.getTranslations().put ("zh","我如何到达那里？");
        card.getTranslations().put ("fr","Comment puis-je y arriver?");
        card.getTranslations().put ("de","Wie komme ich dort hin?");
        card.getTranslations().put ("hi","मैं वहां कैसे पोहोंचूं?");
        card.getTranslations().put ("ja","どうやってそこまで行くの？");
        card.getTranslations().put ("ko","내가 거기 어떻게?");
        card.getTranslations().put ("pt","Como eu chego lá?");
        card.getTranslations().put ("ru","Как туда попасть?");
        basicList.add(card);
        // Index 34. Two words give 4 and 0. The comma between "algo" and "algún día" is plain text
        // and does not split the phrase into two cards.
        card = new PracticeCard("¿(querer) (tomar) algo, algún día?","en",
                "Do you want to drink something, someday?" ,4,0,-1,-1,-1);
        card.getTranslations().put ("ar","هل تريد أن تشرب شيئا ، يوما ما؟");
        card.getTranslations().put ("zh","总有一天，你想喝点什么吗？");
        card.getTranslations().put ("fr","Voulez-vous boire quelque chose, un jour?");
        card.getTranslations().put ("de","Möchtest du eines Tages etwas trinken?");
        card.getTranslations().put ("hi","क्या आप किसी दिन कुछ पीना चाहते हैं?");
        card.getTranslations().put ("ja","いつか飲みたいですか？");
        card.getTranslations().put ("ko","언젠가 마시고 싶니?");
        card.getTranslations().put ("pt","Você quer beber alguma coisa, algum dia?");
        card.getTranslations().put ("ru","Вы хотите что-нибудь выпить, когда-нибудь?");
        basicList.add(card);
        // Index 35. "ir" appears without parentheses, so only "(apetecer)" and "(cenar)" count.
        // That gives two values, 5 and 0, rather than three.
        card = new PracticeCard("¿Te (apetecer) ir a (cenar) esta semana?","en",
                "Do you feel like going to dinner this week?" ,5,0,-1,-1,-1);
        card.getTranslations().put ("ar","هل ترغب في الذهاب لتناول العشاء هذا الأسبوع؟");
        card.getTranslations().put ("zh","你觉得这周要去吃饭吗？");
        card.getTranslations().put ("fr","Avez-vous envie d'aller dîner cette semaine?");
        card.getTranslations().put ("de","Hast du Lust, diese Woche zu Abend zu essen?");
        card.getTranslations().put ("hi","क्या आपको इस हफ्ते डिनर पर जाने का मन है?");
        card.getTranslations().put ("ja","今週夕食に行く気がしますか？");
        card.getTranslations().put ("ko","이번 주에 저녁 먹을 생각 이니?");
        card.getTranslations().put ("pt","Você sente vontade de jantar esta semana?");
        card.getTranslations().put ("ru","Тебе хочется на ужин на этой неделе?");
        basicList.add(card);
        // Index 36. Three words give 24, 0 and 0, so a value can repeat within one card. A
        // trailing space after the question mark is kept.
        card = new PracticeCard("¿A dónde (deber) (ir) a (comer)? ","en",
                "Where should we go to eat?" ,24,0,0,-1,-1);
        card.getTranslations().put ("ar","أين يجب أن نذهب لتناول الطعام؟");
        card.getTranslations().put ("zh","我们应该去哪里吃饭？");
        card.getTranslations().put ("fr","Où devrions-nous aller manger?");
        card.getTranslations().put ("de","Wo sollen wir essen gehen?");
        card.getTranslations().put ("hi","हमें खाने के लिए कहां जाना चाहिए?");
        card.getTranslations().put ("ja","どこに食べに行けばいいですか。");
        card.getTranslations().put ("ko","우리는 어디에서 먹어야합니까?");
        card.getTranslations().put ("pt","Onde devemos ir comer?");
        card.getTranslations().put ("ru","Куда нам пойти поесть?");
        basicList.add(card);
        // Index 37, values 3 and 0. It holds the same bracketed pair as the end of index 24, which
        // there had 3 and 0 in its second and third slots. Here the pair sits in the first two
        // slots.
        card = new PracticeCard("(acabar) de (llegar) aquí","en",
                "I just came here" ,3,0,-1,-1,-1);
        card.getTranslations().put ("ar","لقد جئت للتو هنا.");
        card.getTranslations().put ("zh","我刚来这里");
        card.getTranslations().put ("fr","Je suis juste venu ici.");
        card.getTranslations().put ("de","Ich bin gerade hergekommen.");
        card.getTranslations().put ("hi","मैं अभी यहां आया हूं।");
        card.getTranslations().put ("ja","私はちょうどここに来ました。");
        card.getTranslations().put ("ko","방금 왔어.");
        card.getTranslations().put ("pt","Eu acabei de vir aqui.");
        card.getTranslations().put ("ru","Я только что пришел сюда.");
        basicList.add(card);
        // Index 38. Two words give 3 and 0, the same values as index 37. The suffix "me" is
        // attached right after "(ir)", as on index 28.
        card = new PracticeCard("(tener) que (ir)me pronto","en",
                "I have to leave soon" ,3,0,-1,-1,-1);
        card.getTranslations().put ("ar","انا مضطر لاغادر قريبا.");
        card.getTranslations().put ("zh","我很快就要离开。");
        card.getTranslations().put ("fr","Je dois partir bientôt.");
        card.getTranslations().put ("de","Ich muss bald gehen.");
        card.getTranslations().put ("hi","मुझे जल्दी जाना होगा।");
        card.getTranslations().put ("ja","私はすぐに出発しなければなりません。");
        card.getTranslations().put ("ko","나는 곧 떠나야 해.");
        card.getTranslations().put ("pt","Eu tenho que sair em breve.");
        card.getTranslations().put ("ru","Я должен скоро уйти.");
        basicList.add(card);
        // Index 39, value 91. The object pronoun "la" stays outside the parenthesis, so only one
        // slot is used.
        card = new PracticeCard("No la (ver) en mucho tiempo.","en",
                "I have not seen her in a long time" ,91,-1,-1,-1,-1);
        card.getTranslations().put ("ar","أنا لم أرها منذ وقت طويل.");
        card.getTranslations().put ("zh","我很久没见到她了。");
        card.getTranslations().put ("fr","Je ne l'ai pas vue depuis longtemps.");
        card.getTranslations().put ("de","Ich habe sie lange nicht gesehen.");
        card.getTranslations().put ("hi","मैंने उसे लंबे समय में नहीं देखा है।");
        card.getTranslations().put ("ja","私は長い間彼女に会っていない。");
        card.getTranslations().put ("ko","나는 오랫동안 그녀를 보지 못했다.");
        card.getTranslations().put ("pt","Eu não a vejo há muito tempo.");
        card.getTranslations().put ("ru","Я давно ее не видел.");
        basicList.add(card);
        // Index 40. Three words give 3, 0 and 91. The value 91 also appears on index 39's only
        // slot and on index 24's first slot, so its position among the slots varies from card to
        // card.
        card = new PracticeCard("(querer) (acabar) lo que (empezar).","en",
                "I want to finish what I have started." ,3,0,91,-1,-1);
        card.getTranslations().put ("ar","أريد أن أنهي ما بدأت.");
        card.getTranslations().put ("zh","我想完成我的开始。");
        card.getTranslations().put ("fr","Je veux finir ce que j'ai commencé.");
        card.getTranslations().put ("de","Ich möchte beenden, was ich begonnen habe.");
        card.getTranslations().put ("hi","मैं जो शुरू कर चुका हूं उसे खत्म करना चाहता हूं।");
        card.getTranslations().put ("ja","始めたことを終わらせたい。");
        card.getTranslations().put ("ko","내가 시작한 것을 끝내고 싶다.");
        card.getTranslations().put ("pt","Eu quero terminar o que comecei.");
        card.getTranslations().put ("ru","Я хочу закончить то, что начал.");
        basicList.add(card);
        // Index 41. Two words give 5 and 0. The phrase starts with "¿Te" as plain text, the same
        // opening as index 35, and this card has the same values as that one.
        card = new PracticeCard("¿Te (quedar) mucho para (acabar)?","en",
                "Do you have a lot left to finish?" ,5,0,-1,-1,-1);
        card.getTranslations().put ("ar","هل لديك الكثير من اليسار حتى النهاية؟");
        card.getTranslations().put ("zh","你还有很多事要做吗？");
        card.getTranslations().put ("fr","Vous reste-t-il beaucoup à finir?");
        card.getTranslations().put ("de","Hast du noch viel zu tun?");
        card.getTranslations().put ("hi","क्या आपके पास खत्म करने के लिए बहुत कुछ बचा है?");
        card.getTranslations().put ("ja","まだまだ残っていますか？");
        card.getTranslations().put ("ko","마칠 시간이 많이 남았습니까?");
        card.getTranslations().put ("pt","Você tem muito para terminar?");
        card.getTranslations().put ("ru","У вас есть еще много, чтобы закончить?");
        basicList.add(card);
        // Index 42, value 8. The impersonal "se" is plain text, and a single parenthesized word is
        // all the card counts.
        card = new PracticeCard("¿Se (aceptar) tarjeta de crédito?","en",
                "Are credit cards accepted?" ,8,-1,-1,-1,-1);
        card.getTranslations().put ("ar","هل بطاقات الائتمان مقبولة؟");
        card.getTranslations().put ("zh","信用卡是否被接受？");
        card.getTranslations().put ("fr","Les cartes de crédit sont-elles acceptées?");
        card.getTranslations().put ("de","Werden Kreditkarten akzeptiert?");
        card.getTranslations().put ("hi","क्या क्रेडिट कार्ड स्वीकार किए जाते हैं?");
        card.getTranslations().put ("ja","クレジットカードは使えますか？");
        card.getTranslations().put ("ko","신용 카드가 수락 됩니까?");
        card.getTranslations().put ("pt","Os cartões de crédito são aceitos?");
        card.getTranslations().put ("ru","Принимаются ли кредитные карты?");
        basicList.add(card);
        // Index 43. Three words give 4, 21 and 0. "que" between the first two words is plain text
        // and takes no slot.
        card = new PracticeCard("¿(creer) que (deber) (aceptar)?","en",
                "Do you think I should accept?" ,4,21,0,-1,-1);
        card.getTranslations().put ("ar","هل تعتقد أنني يجب أن تقبل؟");
        card.getTranslations().put ("zh","你觉得我应该接受吗？");
        card.getTranslations().put ("fr","Pensez-vous que je devrais accepter?");
        card.getTranslations().put ("de","Glaubst du, ich sollte akzeptieren?");
        card.getTranslations().put ("hi","क्या आपको लगता है कि मुझे स्वीकार करना चाहिए?");
        card.getTranslations().put ("ja","あなたは私が受け入れるべきだと思いますか？");
        card.getTranslations().put ("ko","내가 받아 들여야한다고 생각하니?");
        card.getTranslations().put ("pt","Você acha que eu deveria aceitar?");
        card.getTranslations().put ("ru","Как вы думаете, я должен принять?");
        basicList.add(card);
        // Index 44, values 15 and 0. The English string uses a typographic apostrophe in
        // "couldn’t" while other cards use a straight one, and both are kept as typed.
        card = new PracticeCard("No (poder) (alcanzar)les","en",
                "I couldn’t reach them." ,15,0,-1,-1,-1);
        card.getTranslations().put ("ar","لم أستطع الوصول إليهم.");
        card.getTranslations().put ("zh","我无法联系到他们。");
        card.getTranslations().put ("fr","Je ne pouvais pas les atteindre.");
        card.getTranslations().put ("de","Ich konnte sie nicht erreichen.");
        card.getTranslations().put ("hi","मैं उन तक नहीं पहुंच सका।");
        card.getTranslations().put ("ja","連絡が取れませんでした。");
        card.getTranslations().put ("ko","나는 그들에게 다가 갈 수 없었다.");
        card.getTranslations().put ("pt","Eu não consegui alcançá-los.");
        card.getTranslations().put ("ru","Я не мог добраться до них.");
        basicList.add(card);
        // Index 45. One word, value 5. The subject "Él" is accented plain text before the
        // parenthesis, so the card still needs only one slot.
        card = new PracticeCard("Él (aparecer) en la fiesta.","en",
                "He showed up in the party" ,5,-1,-1,-1,-1);
        card.getTranslations().put ("ar","ظهر في الحفلة.");
        card.getTranslations().put ("zh","他出现在派对上。");
        card.getTranslations().put ("fr","Il s'est présenté à la fête.");
        card.getTranslations().put ("de","Er tauchte auf der Party auf.");
        card.getTranslations().put ("hi","वह पार्टी में दिखा।");
        card.getTranslations().put ("ja","彼はパーティーに現れた。");
        card.getTranslations().put ("ko","그는 파티에 나타났습니다.");
        card.getTranslations().put ("pt","Ele apareceu na festa.");
        card.getTranslations().put ("ru","Он появился на вечеринке.");
        basicList.add(card);
        // Index 46, value 9, matching index 0. Both phrases start with an object pronoun, "La" or
        // "Lo", outside the parentheses.
        card = new PracticeCard("La (ayudar) con la computadora","en",
                "I helped her with the computer" ,9,-1,-1,-1,-1);
        card.getTranslations().put ("ar","لقد ساعدتها مع الكمبيوتر.");
        card.getTranslations().put ("zh","我用电脑帮她。");
        card.getTranslations().put ("fr","Je l'ai aidée avec l'ordinateur.");
        card.getTranslations().put ("de","Ich habe ihr mit dem Computer geholfen.");
        card.getTranslations().put ("hi","मैंने कंप्यूटर के साथ उसकी मदद की।");
        card.getTranslations().put ("ja","私は彼女がコンピューターを手伝った。");
        card.getTranslations().put ("ko","나는 그녀를 컴퓨터로 도왔다.");
        card.getTranslations().put ("pt","Eu ajudei ela com o computador.");
        card.getTranslations().put ("ru","Я помог ей с компьютером.");
        basicList.add(card);
        // Index 47. Two words give 5 and 0. "Tal vez él" is plain text ahead of the first
        // parenthesized word.
        card = new PracticeCard("Tal vez él (poder) (ayudar).","en",
                "Maybe he can help." ,5,0,-1,-1,-1);
        card.getTranslations().put ("ar","ربما يمكنه المساعدة.");
        card.getTranslations().put ("zh","也许他可以帮忙。");
        card.getTranslations().put ("fr","Peut-être qu'il peut aider.");
        card.getTranslations().put ("de","Vielleicht kann er helfen.");
        card.getTranslations().put ("hi","शायद वह मदद कर सके।");
        card.getTranslations().put ("ja","多分彼は助けることができます。");
        card.getTranslations().put ("ko","아마 그는 도울 수 있습니다.");
        card.getTranslations().put ("pt","Talvez ele possa ajudar.");
        card.getTranslations().put ("ru","Может быть, он может помочь.");
        basicList.add(card);
        // Index 48, values 4 and 0. The same two bracketed verbs appear on index 49 with a
        // different suffix and a different first value, 3, so these two cards can be told apart by
        // phrase and by values.
        card = new PracticeCard("¿(poder) (ayudar)me?","en",
                "Can you help me?" ,4,0,-1,-1,-1);
        card.getTranslations().put ("ar","هل يمكنك مساعدتي؟");
        card.getTranslations().put ("zh","你能帮助我吗？");
        card.getTranslations().put ("fr","Pouvez-vous m'aider?");
        card.getTranslations().put ("de","Kannst du mir helfen?");
        card.getTranslations().put ("hi","क्या आप मेरी मदद कर सकते हैं?");
        card.getTranslations().put ("ja","手伝って頂けますか？");
        card.getTranslations().put ("ko","너 나 좀 도와 줄 수있어?");
        card.getTranslations().put ("pt","Pode me ajudar?");
        card.getTranslations().put ("ru","Вы можете мне помочь?");
        basicList.add(card);
        // Index 49, values 3 and 0. The phrase differs from index 48 only in the attached "te"
        // instead of "me", and it stays a separate entry.
        card = new PracticeCard("¿(poder) (ayudar)te?","en",
                "Can I help you?" ,3,0,-1,-1,-1);
        card.getTranslations().put ("ar","أيمكنني مساعدتك؟");
        card.getTranslations().put ("zh","我可以帮你吗？");
        card.getTranslations().put ("fr","Puis-je vous aider?");
        card.getTranslations().put ("de","Kann ich Dir helfen?");
        card.getTranslations().put ("hi","क्या मैं आपकी मदद कर सकता हूं?");
        card.getTranslations().put ("ja","いかがなさいましたか？");
        card.getTranslations().put ("ko","무엇을 도와 드릴까요?");
        card.getTranslations().put ("pt","Posso ajudar?");
        card.getTranslations().put ("ru","Я могу вам помочь?");
        basicList.add(card);
        // Index 50. Two words give 22 and 0, the first use of 22. The phrase has no other text, so
        // the whole sentence is the two bracketed verbs plus "agua".
        card = new PracticeCard("(deber) (beber) agua","en",
                "You should drink water" ,22,0,-1,-1,-1);
        card.getTranslations().put ("ar","يجب عليك شرب الماء.");
        card.getTranslations().put ("zh","你应该喝水。");
        card.getTranslations().put ("fr","Tu devrais boire de l'eau.");
        card.getTranslations().put ("de","Du solltest Wasser trinken.");
        card.getTranslations().put ("hi","आपको पानी पीना चाहिए।");
        card.getTranslations().put ("ja","あなたは水を飲むべきです。");
        card.getTranslations().put ("ko","물을 마셔야합니다.");
        card.getTranslations().put ("pt","Você deveria beber água.");
        card.getTranslations().put ("ru","Вы должны пить воду.");
        basicList.add(card);
        // Index 51, value 91. The phrase begins in lowercase with "sí,", and the English ends with
        // a space before its period. Both are stored unchanged.
        card = new PracticeCard("sí, (beber) sangría española","en",
                "Yes, I have drunk Spanish sangria ." ,91,-1,-1,-1,-1);
        card.getTranslations().put ("ar","نعم ، لقد شربت السانجريا الإسبانية.");
        card.getTranslations().put ("zh","是的，我喝了西班牙桑格利亚汽酒。");
        card.getTranslations().put ("fr","Oui, j'ai bu de la sangria espagnole.");
        card.getTranslations().put ("de","Ja, ich habe spanische Sangria getrunken.");
        card.getTranslations().put ("hi","हां, मैंने स्पेनिश सांगरिया पिया है।");
        card.getTranslations().put ("ja","はい、スペイン語サングリアを飲んでいます。");
        card.getTranslations().put ("ko","예, 나는 스페인의 상그리아를 마 셨습니다.");
        card.getTranslations().put ("pt","Sim, bebi a sangria espanhola.");
        card.getTranslations().put ("ru","Да, я выпил испанскую сангрию.");
        basicList.add(card);
        // Index 52, value 61. The phrase holds a double space after "por" and a trailing space.
        // Both are kept, so the stored length is longer than the visible words suggest.
        card = new PracticeCard("Me (morir) por  una taza de café. ","en",
                "I'm dying to drink a cup of coffee." ,61,-1,-1,-1,-1);
        card.getTranslations().put ("ar","أنا أموت لشرب كوب من القهوة.");
        card.getTranslations().put ("zh","我很想喝一杯咖啡。");
        card.getTranslations().put ("fr","Je meurs d'envie de boire une tasse de café.");
        card.getTranslations().put ("de","Ich möchte unbedingt eine Tasse Kaffee trinken.");
        card.getTranslations().put ("hi","मैं एक कप कॉफी पीने के लिए मर रहा हूं।");
        card.getTranslations().put ("ja","私は一杯のコーヒーを飲みたくてたまらない。");
        card.getTranslations().put ("ko","나는 커피 한잔 마시고 싶어 해요.");
        card.getTranslations().put ("pt","Estou morrendo de vontade de tomar uma xícara de café.");
        card.getTranslations().put ("ru","Я умираю, чтобы выпить чашку кофе.");
        basicList.add(card);
        // Index 53. Two words give 2 and 0. The first bracketed word is wrapped in "¡" and "!",
        // and the second sits in a separate sentence of the same string.
        card = new PracticeCard("¡(cuidar)! Es ilegal (beber) alcohol en la calle.","en",
                "Watch out! It is illegal to drink alcohol outside on the street." ,2,0,-1,-1,-1);
        card.getTranslations().put ("ar","احتراس! من غير القانوني شرب الكحول خارج الشارع.");
        card.getTranslations().put ("zh","小心！在街上喝酒是违法的。");
        card.getTranslations().put ("fr","Fais attention! Il est illégal de boire de l'alcool à l'extérieur dans la rue.");
        card.getTranslations().put ("de","Achtung! Es ist illegal, draußen auf der Straße Alkohol zu trinken.");
        card.getTranslations().put ("hi","ध्यान रहे! बाहर सड़क पर शराब पीना गैरकानूनी है।");
        card.getTranslations().put ("ja","気を付けて！路上で外でアルコールを飲むことは違法です。");
        card.getTranslations().put ("ko","조심해! 거리 밖에서 술을 마시는 것은 불법입니다.");
        card.getTranslations().put ("pt","Cuidado! É ilegal beber álcool na rua.");
        card.getTranslations().put ("ru","Осторожно! Запрещено пить алкоголь на улице.");
        basicList.add(card);
        // Index 54, values 4 and 1. This is the only card whose second slot is 1, which again
        // shows that slot values are not restricted to 0 after the first.
        card = new PracticeCard("¿Qué (estar) (buscar)?","en",
                "What are you looking for?" ,4,1,-1,-1,-1);
        card.getTranslations().put ("ar","عما تبحث؟");
        card.getTranslations().put ("zh","你在找什么？");
        card.getTranslations().put ("fr","Que cherchez-vous?");
        card.getTranslations().put ("de","Wonach suchen Sie?");
        card.getTranslations().put ("hi","तुम क्या ढूंढ रहे हो?");
        card.getTranslations().put ("ja","何を探していますか？");
        card.getTranslations().put ("ko","너는 무엇을 찾고 있니?");
        card.getTranslations().put ("pt","O que você está procurando?");
        card.getTranslations().put ("ru","Что вы ищете?");
        basicList.add(card);
        // Index 55. One word, value 11. "Algo" and "al suelo" are plain text around it.
        card = new PracticeCard("Algo (caer) al suelo","en",
                "Something fell on the floor." ,11,-1,-1,-1,-1);
        card.getTranslations().put ("ar","وقع شيء ما على الأرض.");
        card.getTranslations().put ("zh","有什么东西倒在地上。");
        card.getTranslations().put ("fr","Quelque chose est tombé sur le sol.");
        card.getTranslations().put ("de","Etwas fiel auf den Boden.");
        card.getTranslations().put ("hi","फर्श पर कुछ गिर गया।");
        card.getTranslations().put ("ja","何かが床に落ちた。");
        card.getTranslations().put ("ko","뭔가가 바닥에 떨어졌습니다.");
        card.getTranslations().put ("pt","Algo caiu no chão.");
        card.getTranslations().put ("ru","Что-то упало на пол.");
        basicList.add(card);
        // Index 56. Two words give 3 and 0. The card follows the same "¿(poder) (verb)" frame as
        // indexes 48 and 49, with the value pair of index 49.
        card = new PracticeCard("¿(poder) (cambiar) la canción?","en",
                "Can I change the song?" ,3,0,-1,-1,-1);
        card.getTranslations().put ("ar","هل يمكنني تغيير الأغنية؟");
        card.getTranslations().put ("zh","我可以改变这首歌吗？");
        card.getTranslations().put ("fr","Puis-je changer la chanson?");
        card.getTranslations().put ("de","Kann ich das Lied ändern?");
        card.getTranslations().put ("hi","क्या मैं गाना बदल सकता हूं?");
        card.getTranslations().put ("ja","曲を変えることはできますか？");
        card.getTranslations().put ("ko","노래를 바꿀 수 있습니까?");
        card.getTranslations().put ("pt","Posso mudar a música?");
        card.getTranslations().put ("ru","Могу ли я изменить песню?");
        basicList.add(card);
        // Index 57, value 29. Each translation here ends in a comma or a period as typed, and this
        // file stores them without any change.
        card = new PracticeCard("(comenzar) en diez minutos","en",
                "It will start in ten minutes" ,29,-1,-1,-1,-1);
        card.getTranslations().put ("ar","سيبدأ خلال عشر دقائق ،");
        card.getTranslations().put ("zh","它将在十分钟后开始，");
        card.getTranslations().put ("fr","Il va commencer dans dix minutes,");
        card.getTranslations().put ("de","Es wird in zehn Minuten beginnen,");
        card.getTranslations().put ("hi","यह दस मिनट में शुरू होगा,");
        card.getTranslations().put ("ja","それは10分で始まります、");
        card.getTranslations().put ("ko","10 분 안에 시작됩니다.");
        card.getTranslations().put ("pt","Começará em dez minutos,");
        card.getTranslations().put ("ru","Это начнется через десять минут,");
        basicList.add(card);
        // Index 58. Two words give 5 and 0. "¿Qué te" is plain text, and the second verb ends
        // right before the question mark.
        card = new PracticeCard("¿Qué te (gustar) (comer)?","en",
                "What do you like to eat?" ,5,0,-1,-1,-1);
        card.getTranslations().put ("ar","ماذا تريد أن تأكل؟");
        card.getTranslations().put ("zh","你喜欢吃什么？");
        card.getTranslations().put ("fr","Qu'est-ce que tu aimes manger?");
        card.getTranslations().put ("de","Was möchten Sie essen?");
        card.getTranslations().put ("hi","आपको क्या खाना पसंद है?");
        card.getTranslations().put ("ja","あなたは何を食べるのが好きですか？");
        card.getTranslations().put ("ko","당신이 먹고 싶은 뭘?");
        card.getTranslations().put ("pt","O que voce gosta de comer?");
        card.getTranslations().put ("ru","Что ты любишь есть?");
        basicList.add(card);
        // Index 59, value 3. The phrase is lowercase with a trailing space, and the English uses
        // an acute accent character in "don´t". Both are kept exactly.
        card = new PracticeCard("no (entender) nada ","en",
                "I don´t understand anything?" ,3,-1,-1,-1,-1);
        card.getTranslations().put ("ar","أنا لا أفهم أي شيء؟");
        card.getTranslations().put ("zh","我什么都不懂？");
        card.getTranslations().put ("fr","Je ne comprends rien?");
        card.getTranslations().put ("de","Ich verstehe nichts");
        card.getTranslations().put ("hi","मैं कुछ नहीं समझता?");
        card.getTranslations().put ("ja","なにもわからない？");
        card.getTranslations().put ("ko","아무것도 이해 못 하겠니?");
        card.getTranslations().put ("pt","Não entendo nada?");
        card.getTranslations().put ("ru","Я ничего не понимаю?");
        basicList.add(card);
        // Index 60. Two words give 9 and 5. "la" at the start is lowercase plain text, and "dos
        // semanas" follows the second bracketed word.
        card = new PracticeCard("la (conocer) (hacer) dos semanas","en",
                "I met her two weeks ago" ,9,5,-1,-1,-1);
        card.getTranslations().put ("ar","قابلتها منذ أسبوعين.");
        card.getTranslations().put ("zh","两周前我遇到了她。");
        card.getTranslations().put ("fr","Je l'ai rencontrée il y a deux semaines.");
        card.getTranslations().put ("de","Ich habe sie vor zwei Wochen getroffen.");
        card.getTranslations().put ("hi","मैं उससे दो हफ्ते पहले मिला था।");
        card.getTranslations().put ("ja","私は2週間前に彼女に会った。");
        card.getTranslations().put ("ko","2 주 전에 만났습니다.");
        card.getTranslations().put ("pt","Eu a conheci há duas semanas.");
        card.getTranslations().put ("ru","Я встретил ее две недели назад.");
        basicList.add(card);
        // Index 61. One word, value 3. "¿Qué verduras" is plain text, and the single slot covers
        // "(conseguir)".
        card = new PracticeCard("¿Qué verduras (conseguir)?","en",
                "What vegetables do I get?" ,3,-1,-1,-1,-1);
        card.getTranslations().put ("ar","ما الخضروات التي أحصل عليها؟");
        card.getTranslations().put ("zh","我得到什么蔬菜？");
        card.getTranslations().put ("fr","Quels légumes puis-je obtenir?");
        card.getTranslations().put ("de","Welches Gemüse bekomme ich?");
        card.getTranslations().put ("hi","मुझे क्या सब्जियां मिलती हैं?");
        card.getTranslations().put ("ja","どんな野菜が食べられますか？");
        card.getTranslations().put ("ko","어떤 야채를 먹을 수 있습니까?");
        card.getTranslations().put ("pt","Quais vegetais eu recebo?");
        card.getTranslations().put ("ru","Какие овощи я получу?");
        basicList.add(card);
        // Index 62. "irme" is written without parentheses, so only "(considerar)" counts, giving
        // one value, 3.
        card = new PracticeCard("(considerar) irme pronto","en",
                "I consider to go soon" ,3,-1,-1,-1,-1);
        card.getTranslations().put ("ar","أنا أعتبر أن تذهب قريبا.");
        card.getTranslations().put ("zh","我考虑很快。");
        card.getTranslations().put ("fr","Je considère y aller bientôt.");
        card.getTranslations().put ("de","Ich überlege, bald zu gehen.");
        card.getTranslations().put ("hi","मैं जल्द जाने के लिए विचार करता हूं।");
        card.getTranslations().put ("ja","私はすぐに行くことを考えます。");
        card.getTranslations().put ("ko","나는 곧 갈 생각이다.");
        card.getTranslations().put ("pt","Eu considero ir em breve.");
        card.getTranslations().put ("ru","Считаю скоро поехать.");
        basicList.add(card);
        // Index 63. Two words give 4 and 0. The phrase is lowercase with no punctuation, while the
        // translations begin in lowercase and end with periods.
        card = new PracticeCard("(poder) (contar) conmigo","en",
                "you can count on me" ,4,0,-1,-1,-1);
        card.getTranslations().put ("ar","يمكنك الاعتماد علي.");
        card.getTranslations().put ("zh","包在我身上。");
        card.getTranslations().put ("fr","tu peux compter sur moi.");
        card.getTranslations().put ("de","Du kannst auf mich zählen.");
        card.getTranslations().put ("hi","आप मुझ पर भरोसा कर सकते हैं।");
        card.getTranslations().put ("ja","あなたは私に頼っていい。");
        card.getTranslations().put ("ko","당신이 나를 믿을 수있는.");
        card.getTranslations().put ("pt","você pode contar comigo.");
        card.getTranslations().put ("ru","ты можешь рассчитывать на меня.");
        basicList.add(card);
        // Index 64. Two words give 5 and 5, so two filled slots in one card can hold the same
        // value, as 0 and 0 do on index 36.
        card = new PracticeCard("cuando se (emborrachar) se (convertir) en una persona diferente","en",
                "when drunk he becomes a diffrent person" ,5,5,-1,-1,-1);
        card.getTranslations().put ("ar","عندما يكون في حالة سكر يصبح شخص مختلف.");
        card.getTranslations().put ("zh","喝醉后他变成了一个不同的人。");
        card.getTranslations().put ("fr","quand il est saoul, il devient une personne différente.");
        card.getTranslations().put ("de","wenn er betrunken ist, wird er ein anderer Mensch.");
        card.getTranslations().put ("hi","जब नशे में वह एक अलग व्यक्ति बन जाता है।");
        card.getTranslations().put ("ja","酔っているとき彼は別の人になります。");
        card.getTranslations().put ("ko","술에 취해지면 그는 다른 사람이된다.");
        card.getTranslations().put ("pt","quando bêbado ele se torna uma pessoa diferente.");
        card.getTranslations().put ("ru","когда он пьян, он становится другим человеком.");
        basicList.add(card);
        // Index 65, values 0 and 0. Both filled slots hold 0, so a card cannot be told apart from
        // others by checking whether its first value is 0.
        card = new PracticeCard("Antes del desayuno me gusta (correr) y (duchar)me.","en",
                "Before breakfast I like to run and take a shower" ,0,0,-1,-1,-1);
        card.getTranslations().put ("ar","قبل الإفطار ، أحب الركض والاستحمام.");
        card.getTranslations().put ("zh","早餐前我喜欢跑步和洗澡。");
        card.getTranslations().put ("fr","Avant le petit déjeuner, j'aime courir et prendre une douche.");
        card.getTranslations().put ("de","Vor dem Frühstück renne ich gerne und dusche.");
        card.getTranslations().put ("hi","नाश्ते से पहले मुझे दौड़ना और शॉवर लेना पसंद है।");
        card.getTranslations().put ("ja","朝食前に私は走ってシャワーを浴びるのが好きです。");
        card.getTranslations().put ("ko","아침 식사 전에 나는 달려 가서 샤워하기를 좋아합니다.");
        card.getTranslations().put ("pt","Antes do café da manhã eu gosto de correr e tomar um banho.");
        card.getTranslations().put ("ru","Перед завтраком люблю бегать и принимать душ.");
        basicList.add(card);
        // Index 66. Three words give 11, 17 and 0. "Ella" before the first parenthesis is plain
        // text.
        card = new PracticeCard("Ella (decir) que (querer) (crear) el pastel.","en",
                "She said that she wanted to create the cake" ,11,17,0,-1,-1);
        card.getTranslations().put ("ar","قالت إنها تريد إنشاء الكعكة.");
        card.getTranslations().put ("zh","她说她想要制作蛋糕。");
        card.getTranslations().put ("fr","Elle a dit qu'elle voulait créer le gâteau.");
        card.getTranslations().put ("de","Sie sagte, dass sie den Kuchen schaffen wollte.");
        card.getTranslations().put ("hi","उसने कहा कि वह केक बनाना चाहती थी।");
        card.getTranslations().put ("ja","彼女はケーキを作りたいと言った。");
        card.getTranslations().put ("ko","그녀는 케이크를 만들고 싶다고 말했다.");
        card.getTranslations().put ("pt","Ela disse que queria criar o bolo.");
        card.getTranslations().put ("ru","Она сказала, что хочет создать торт.");
        basicList.add(card);
        // Index 67. Two words give 15 and 11. The pronouns "ella se las" between them are plain
        // text.
        card = new PracticeCard("Yo (creer) que ella se las (dar) a él.","en",
                "I thought that she gave them to him." ,15,11,-1,-1,-1);
        card.getTranslations().put ("ar","اعتقدت أنها أعطتهم له.");
        card.getTranslations().put ("zh","我以为她把它们交给了他。");
        card.getTranslations().put ("fr","Je pensais qu'elle le lui donnait.");
        card.getTranslations().put ("de","Ich dachte, dass sie sie ihm gab.");
        card.getTranslations().put ("hi","मुझे लगा कि उसने उन्हें दिया है।");
        card.getTranslations().put ("ja","私は彼女がそれらを彼に渡したと思った。");
        card.getTranslations().put ("ko","나는 그녀가 그에게 준 줄 알았어.");
        card.getTranslations().put ("pt","Eu pensei que ela deu a ele.");
        card.getTranslations().put ("ru","Я думал, что она дала их ему.");
        basicList.add(card);
        // Index 68, value 11. Only "(cumplir)" is bracketed, so one slot is used even though the
        // phrase contains the plain verb "Es".
        card = new PracticeCard("Es un hombre que siempre (cumplir) su palabra.","en",
                "He is a man who always keeps his word." ,11,-1,-1,-1,-1);
        card.getTranslations().put ("ar","إنه رجل يحتفظ دائمًا بكلمته.");
        card.getTranslations().put ("zh","他是一个始终信守诺言的人。");
        card.getTranslations().put ("fr","C'est un homme qui tient toujours sa parole.");
        card.getTranslations().put ("de","Er ist ein Mann, der immer sein Wort hält.");
        card.getTranslations().put ("hi","वह एक ऐसा शख्स है जो हमेशा अपनी बात रखता है।");
        card.getTranslations().put ("ja","彼はいつも言葉を守る人です。");
        card.getTranslations().put ("ko","그는 항상 자신의 말을 지키는 사람입니다.");
        card.getTranslations().put ("pt","Ele é um homem que sempre mantém sua palavra.");
        card.getTranslations().put ("ru","Он человек, который всегда держит свое слово.");
        basicList.add(card);
        // Index 69, value 5. The whole phrase is three words, and the English is a fixed
        // expression.
        card = new PracticeCard("me (dar) igual","en",
                "I do not care" ,5,-1,-1,-1,-1);
        card.getTranslations().put ("ar","انا لا اهتم.");
        card.getTranslations().put ("zh","我不在乎。");
        card.getTranslations().put ("fr","Ça m'est égal.");
        card.getTranslations().put ("de","Ist mir egal.");
        card.getTranslations().put ("hi","मुझे परवाह नहीं है।");
        card.getTranslations().put ("ja","私は気にしない。");
        card.getTranslations().put ("ko","신경 안써.");
        card.getTranslations().put ("pt","Não me importo.");
        card.getTranslations().put ("ru","Мне все равно.");
        basicList.add(card);
        // Index 70. Two words give 22 and 0, the same pair as index 50, and "te" is attached after
        // "(oír)".
        card = new PracticeCard("(deber) (oír)te mismo","en",
                "you should hear yourself" ,22,0,-1,-1,-1);
        card.getTranslations().put ("ar","يجب أن تسمع نفسك.");
        card.getTranslations().put ("zh","你应该听到自己。");
        card.getTranslations().put ("fr","vous devriez vous entendre.");
        card.getTranslations().put ("de","du solltest dich hören.");
        card.getTranslations().put ("hi","आपको खुद सुनना चाहिए।");
        card.getTranslations().put ("ja","あなたは自分自身を聞くべきです。");
        card.getTranslations().put ("ko","너 자신의 말을 들어야한다.");
        card.getTranslations().put ("pt","você deveria se ouvir.");
        card.getTranslations().put ("ru","Вы должны услышать себя.");
        basicList.add(card);
        // Index 71. Two words give 11 and 29. The second value also appears on index 57's single
        // slot, so repeated values are spread across the list.
        card = new PracticeCard("me (decir) que (venir) también","en",
                "he told me that he will come too" ,11,29,-1,-1,-1);
        card.getTranslations().put ("ar","أخبرني أنه سيأتي أيضًا.");
        card.getTranslations().put ("zh","他告诉我他也会来。");
        card.getTranslations().put ("fr","il m'a dit qu'il viendra aussi.");
        card.getTranslations().put ("de","er hat mir gesagt, dass er auch kommen wird.");
        card.getTranslations().put ("hi","उसने मुझसे कहा कि वह भी आएगा।");
        card.getTranslations().put ("ja","彼はまた来ると私に言った。");
        card.getTranslations().put ("ko","그는 나에게도 올 것이라고 말했다.");
        card.getTranslations().put ("pt","ele me disse que ele virá também.");
        card.getTranslations().put ("ru","он сказал мне, что он тоже придет.");
        basicList.add(card);
        // Index 72. Two words give 5 and 0, and each bracketed word has a pronoun attached after
        // it, "me" and "lo".
        card = new PracticeCard("Por favor (dejar)me (intentar)lo una vez","en",
                "Please let me try one time" ,5,0,-1,-1,-1);
        card.getTranslations().put ("ar","واسمحوا لي أن أحاول مرة واحدة.");
        card.getTranslations().put ("zh","请让我试试一次。");
        card.getTranslations().put ("fr","S'il vous plaît, laissez-moi essayer une fois.");
        card.getTranslations().put ("de","Bitte lass es mich einmal versuchen.");
        card.getTranslations().put ("hi","कृपया मुझे एक बार कोशिश करने दें।");
        card.getTranslations().put ("ja","一度試してみましょう。");
        card.getTranslations().put ("ko","한 번만 시도해주세요.");
        card.getTranslations().put ("pt","Por favor, deixe-me tentar uma vez.");
        card.getTranslations().put ("ru","Пожалуйста, дайте мне попробовать один раз.");
        basicList.add(card);
        // Index 73, the last card, with values 51 and 92. Both numbers appeared on earlier cards.
        // The comma and "¿qué" between the two bracketed words are plain text.
        card = new PracticeCard("(decir)me, ¿qué (descubrir)?","en",
                "Tell me, what have you discovered?" ,51,92,-1,-1,-1);
        card.getTranslations().put ("ar","قل لي ، ماذا اكتشفت؟");
        card.getTranslations().put ("zh","告诉我，你发现了什么？");
        card.getTranslations().put ("fr","Dis-moi, qu'as-tu découvert?");
        card.getTranslations().put ("de","Sag mir, was hast du entdeckt?");
        card.getTranslations().put ("hi","बताओ, तुमने क्या खोजा है?");
        card.getTranslations().put ("ja","教えてください、あなたは何を発見しましたか？");
        card.getTranslations().put ("ko","말해봐, 뭘 발견 했니?");
        card.getTranslations().put ("pt","Diga-me, o que você descobriu?");
        card.getTranslations().put ("ru","Скажите, что вы обнаружили?");
        // Final append. basicList now holds 74 cards, so the emptiness check in getBasicList fails
        // on every later call and the list is not reloaded.
        basicList.add(card);
    }
}
