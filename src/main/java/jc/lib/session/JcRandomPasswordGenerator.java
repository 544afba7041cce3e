/*
 * Builds a temporary password by joining a random German noun and a random German verb from two
 * built-in word lists. The joined phrase is lowercased, and ä, ö and ü are spelled out as ae, oe
 * and ue. Then exactly one letter, at a randomly drawn position, is swapped for a digit that
 * resembles it. The word arrays are split from the template strings during class initialization.
 * generateTempPassword is the only public entry point besides the sample-printing main.
 */
package jc.lib.session;

import java.security.SecureRandom;

import jc.lib.lang.string.JcUString;
import jc.lib.lang.variable.JcUArray;

public class JcRandomPasswordGenerator {
	/**
	 * Shared generator used only to draw the position of the letter to replace; picking the words
	 * is left to JcUArray._getRandomItem.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * One verb per line, separated by CRLF, which is split into VERBS below; the last entry has no
	 * trailing separator, so the split produces no empty trailing item.
	 */
	private final static String VERBS_TEMPLATE = ""
			+ "abfahren\r\n"
			+ "aktivieren\r\n"
			+ "anbeten\r\n"
			+ "anhalten\r\n"
			+ "antreffen\r\n"
			+ "arbeiten\r\n"
			+ "ärgern\r\n"
			+ "aufatmen\r\n"
			+ "austeilen\r\n"
			+ "ausstellen\r\n"
			+ "backen\r\n"
			+ "baden\r\n"
			+ "befehlen\r\n"
			+ "beginnen\r\n"
			+ "beißen\r\n"
			+ "bejahen\r\n"
			+ "belegen\r\n"
			+ "bestimmen\r\n"
			+ "bilden\r\n"
			+ "bluten\r\n"
			+ "bremsen\r\n"
			+ "charakterisieren\r\n"
			+ "chippen\r\n"
			+ "codieren\r\n"
			+ "covern\r\n"
			+ "dableiben\r\n"
			+ "dagegenhalten\r\n"
			+ "dahinplätschern\r\n"
			+ "dämmern\r\n"
			+ "danken\r\n"
			+ "decken\r\n"
			+ "deklinieren\r\n"
			+ "denken\r\n"
			+ "deuten\r\n"
			+ "dienen\r\n"
			+ "dolmetschen\r\n"
			+ "drucken\r\n"
			+ "drücken\r\n"
			+ "durchgeben\r\n"
			+ "ehelichen\r\n"
			+ "eifern\r\n"
			+ "einbauen\r\n"
			+ "einfallen\r\n"
			+ "ekeln\r\n"
			+ "emporblicken\r\n"
			+ "entbinden\r\n"
			+ "entriegeln\r\n"
			+ "entwickeln\r\n"
			+ "ergreifen\r\n"
			+ "erziehen\r\n"
			+ "essen\r\n"
			+ "explodieren\r\n"
			+ "fahren\r\n"
			+ "fallen\r\n"
			+ "fällen\r\n"
			+ "fangen\r\n"
			+ "fasten\r\n"
			+ "feilen\r\n"
			+ "festlegen\r\n"
			+ "fiebern\r\n"
			+ "fixieren\r\n"
			+ "fließen\r\n"
			+ "folgen\r\n"
			+ "fördern\r\n"
			+ "freuen\r\n"
			+ "funken\r\n"
			+ "gackern\r\n"
			+ "galoppieren\r\n"
			+ "garantieren\r\n"
			+ "gebrauchen\r\n"
			+ "gedenken\r\n"
			+ "genehmigen\r\n"
			+ "genießen\r\n"
			+ "gleichen\r\n"
			+ "glühen\r\n"
			+ "garnieren\r\n"
			+ "greifen\r\n"
			+ "gründen\r\n"
			+ "haben\r\n"
			+ "hacken\r\n"
			+ "halten\r\n"
			+ "handeln\r\n"
			+ "hassen\r\n"
			+ "hauen\r\n"
			+ "heften\r\n"
			+ "heilen\r\n"
			+ "herumlaufen\r\n"
			+ "hoffen\r\n"
			+ "honorieren\r\n"
			+ "idealisieren\r\n"
			+ "illuminieren\r\n"
			+ "implizieren\r\n"
			+ "infiltrieren\r\n"
			+ "inserieren\r\n"
			+ "investieren\r\n"
			+ "irren\r\n"
			+ "jagen\r\n"
			+ "jammern\r\n"
			+ "jauchzen\r\n"
			+ "joggen\r\n"
			+ "jubeln\r\n"
			+ "justieren\r\n"
			+ "kalkulieren\r\n"
			+ "kaltmachen\r\n"
			+ "kämmen\r\n"
			+ "kämpfen\r\n"
			+ "kapitulieren\r\n"
			+ "kegeln\r\n"
			+ "kellnern\r\n"
			+ "kichern\r\n"
			+ "klagen\r\n"
			+ "klären\r\n"
			+ "klumpen\r\n"
			+ "knacken\r\n"
			+ "konsumieren\r\n"
			+ "kreisen\r\n"
			+ "kurieren\r\n"
			+ "labern\r\n"
			+ "lachen\r\n"
			+ "landen\r\n"
			+ "lassen\r\n"
			+ "leben\r\n"
			+ "leeren\r\n"
			+ "leihen\r\n"
			+ "lenken\r\n"
			+ "leuchten\r\n"
			+ "liefern\r\n"
			+ "loben\r\n"
			+ "lohnen\r\n"
			+ "losziehen\r\n"
			+ "lüften\r\n"
			+ "machen\r\n"
			+ "malen\r\n"
			+ "manipulieren\r\n"
			+ "marschieren\r\n"
			+ "mäßigen\r\n"
			+ "messen\r\n"
			+ "mindern\r\n"
			+ "mischen\r\n"
			+ "mosern\r\n"
			+ "mühen\r\n"
			+ "nachbereiten\r\n"
			+ "nachgucken\r\n"
			+ "nächtigen\r\n"
			+ "nähen\r\n"
			+ "nähren\r\n"
			+ "neiden\r\n"
			+ "nerven\r\n"
			+ "niedermachen\r\n"
			+ "niesen\r\n"
			+ "normalisieren\r\n"
			+ "nötigen\r\n"
			+ "nutzen\r\n"
			+ "obsiegen\r\n"
			+ "öden\r\n"
			+ "offenbaren\r\n"
			+ "ökonomisieren\r\n"
			+ "ölen\r\n"
			+ "operieren\r\n"
			+ "ordnen\r\n"
			+ "orten\r\n"
			+ "paaren\r\n"
			+ "pachten\r\n"
			+ "packen\r\n"
			+ "parken\r\n"
			+ "passen\r\n"
			+ "pauken\r\n"
			+ "peitschen\r\n"
			+ "personalisieren\r\n"
			+ "pfeifen\r\n"
			+ "pflegen\r\n"
			+ "picken\r\n"
			+ "planen\r\n"
			+ "praktizieren\r\n"
			+ "proben\r\n"
			+ "protokollieren\r\n"
			+ "quadrieren\r\n"
			+ "quaken\r\n"
			+ "quälen\r\n"
			+ "qualifizieren\r\n"
			+ "qualmen\r\n"
			+ "quatschen\r\n"
			+ "quengeln\r\n"
			+ "querlegen\r\n"
			+ "quietschen\r\n"
			+ "quittieren\r\n"
			+ "radieren\r\n"
			+ "rahmen\r\n"
			+ "rangieren\r\n"
			+ "ranken\r\n"
			+ "rankommen\r\n"
			+ "raten\r\n"
			+ "räumen\r\n"
			+ "rechnen\r\n"
			+ "reden\r\n"
			+ "regeln\r\n"
			+ "reichen\r\n"
			+ "reinigen\r\n"
			+ "reparieren\r\n"
			+ "respektieren\r\n"
			+ "rinnen\r\n"
			+ "rollen\r\n"
			+ "rosten\r\n"
			+ "rückkehren\r\n"
			+ "ruhen\r\n"
			+ "rutschen\r\n"
			+ "sabbern\r\n"
			+ "sagen\r\n"
			+ "sägen\r\n"
			+ "salzen\r\n"
			+ "saugen\r\n"
			+ "schaben\r\n"
			+ "schenken\r\n"
			+ "schießen\r\n"
			+ "schlemmen\r\n"
			+ "schlingern\r\n"
			+ "schnappen\r\n"
			+ "schnitzen\r\n"
			+ "schwärzen\r\n"
			+ "sehen\r\n"
			+ "setzen\r\n"
			+ "sichern\r\n"
			+ "sprechen\r\n"
			+ "stehen\r\n"
			+ "strömen\r\n"
			+ "studieren\r\n"
			+ "tafeln\r\n"
			+ "tagen\r\n"
			+ "tanken\r\n"
			+ "tauschen\r\n"
			+ "teilen\r\n"
			+ "telefonieren\r\n"
			+ "testen\r\n"
			+ "tieferlegen\r\n"
			+ "tippen\r\n"
			+ "töten\r\n"
			+ "träumen\r\n"
			+ "trinken\r\n"
			+ "twittern\r\n"
			+ "üben\r\n"
			+ "überanstrengen\r\n"
			+ "überbacken\r\n"
			+ "umändern\r\n"
			+ "umhören\r\n"
			+ "unterbrechen\r\n"
			+ "unternehmen\r\n"
			+ "urteilen\r\n"
			+ "vakuumieren\r\n"
			+ "variieren\r\n"
			+ "verabreden\r\n"
			+ "verallgemeinern\r\n"
			+ "verbinden\r\n"
			+ "verderben\r\n"
			+ "vergeben\r\n"
			+ "verlangen\r\n"
			+ "vertragen\r\n"
			+ "vierteln\r\n"
			+ "vollziehen\r\n"
			+ "vorangehen\r\n"
			+ "vorausahnen\r\n"
			+ "vorbringen\r\n"
			+ "voten\r\n"
			+ "wachen\r\n"
			+ "wagen\r\n"
			+ "wählen\r\n"
			+ "wahren\r\n"
			+ "wallfahren\r\n"
			+ "wandern\r\n"
			+ "wärmen\r\n"
			+ "wässern\r\n"
			+ "weggehen\r\n"
			+ "weichen\r\n"
			+ "weitermachen\r\n"
			+ "werben\r\n"
			+ "wertschätzen\r\n"
			+ "wichteln\r\n"
			+ "widersprechen\r\n"
			+ "wiederholen\r\n"
			+ "wollen\r\n"
			+ "wurzeln\r\n"
			+ "zahlen\r\n"
			+ "zahnen\r\n"
			+ "zappeln\r\n"
			+ "zaubern\r\n"
			+ "zeichnen\r\n"
			+ "zelten\r\n"
			+ "zerdrücken\r\n"
			+ "zeugen\r\n"
			+ "ziehen\r\n"
			+ "zieren\r\n"
			+ "zischen\r\n"
			+ "zivilisieren\r\n"
			+ "zubereiten\r\n"
			+ "zucken\r\n"
			+ "zudecken\r\n"
			+ "zurückweichen\r\n"
			+ "zusammenleben\r\n"
			+ "zustoßen\r\n"
			+ "zwingen";
	/**
	 * Comma-separated nouns; most entries carry a leading space after the comma, which
	 * generateTempPassword trims. Entries such as "U-Bahn" and "Café" keep their hyphen or accent
	 * in the final password.
	 */
	private final static String NOUNS_TEMPLATE = ""
			+ "Anruf, Anzug, Apfel, April, Arm, Arzt, August, Ausweis, Bahnhof, Balkon, Baum, Berg, Beruf, Bildschirm, "
			+ "Bus, Computer, Dezember, Dienstag, Durst, Drucker, Eintrittskarte, Einwohner, Fahrschein, Februar, "
			+ "Fernseher, Finger, Flughafen, Flur, Frühling, Füller, Fuß, Fußboden, Garten, Gast, Geburtstag, Hafen, "
			+ "Hamburger, Herbst, Herr, Himmel, Hut, Hunger, Januar, Juli, Juni, Kaffee, Kakao, Keller, Kellner, "
			+ "Kleiderhaken, Koch, Kognak, Kuchen, Kugelschreiber, Kuchen, Kunde, Laden, Lehrer, Locher, Löffel, Mai, März, "
			+ "Mann, Markt, Marktplatz, Monitor, Name, November, Oktober, Opa, Park, Pass, Passant, Platz, Projektor, "
			+ "Pullover, Radiergummi, Regen, Rock, Schinken, Schlüssel, Schnaps, Schnee, Schrank, September, Sessel, "
			+ "Sommer, Star, Strumpf, Stuhl, Supermarkt, Tag, Tee, Teppich, Test, Tisch, Tourist, Urlaub, Vater, Wagen, "
			+ "Wein, Wind, Winter, Wunsch, Zeiger, Zucker, Zug, Zuschauer,"
			+ "Adresse, Apfelsine, Apotheke, Bank, Bankkarte, Bedienung, Beschreibung, Bestellung, Bibliothek, Bluse, "
			+ "Brille, Brücke, City, Cola, Decke, Diskette, Dolmetscherin, Dose, Dusche, Eile, Einladung, Etage, "
			+ "Fahrkarte, Festung, Fotografie, Frage, Funktion, Gabel, Garage, Gardine, Gasse, Gitarre, Größe, Hilfe, "
			+ "Hose, Hütte, Information, Kasse, Kassette, Kirche, Krawatte, Kreditkarte, Kreide, Küche, Kultur, Lampe, "
			+ "Landkarte, Landschaft, Mandarine, Maschine, Maus, Milch, Mutter, Mütze, Nachricht, Nacht, Nase, Natur, "
			+ "Nummer, Oma, Oper, Ordnung, Pause, Pflanze, Pizza, Polizistin, Post, Postkarte, Prüfung, Reparatur, "
			+ "Reservierung, Sache, Sahne, Schule, Sehenswürdigkeit, SMS, Socke, Sonne, Straße, Straßenbahn, Tasche, "
			+ "Tasse, Toilette, Torte, U-Bahn, Überraschung, Übung, Uhr, Umwelt, Universität, Verbindung, Wand, "
			+ "Wanderung, Welt, Werbung, Werkstatt, Wirtschaft, Woche, Wurst, Zeitung,"
			+ "Auge, Auto, Bad, Bein, Bett, Bier, Bild, Brötchen, Buch, Café, Einkaufszentrum, Fahrrad, Fest, Flugzeug, "
			+ "Foto, Fräulein, Frühstück, Gefühl, Gemüse, Geschäft, Glas, Gleis, Handy, Haus, Heft, Hemd, Hotel, Huhn, "
			+ "Kännchen, Internet, Kind, Kino, Kleid, Klo, Leben, Mädchen, Messer, Motorrad, Museum, Radio, Regal, "
			+ "Restaurant, Schiff, Schnitzel, Sofa, Spiel, Steak, Stück, Taxi, Telefon, Theater, Ticket, Tonbandgerät, "
			+ "Warenhaus, Wasser, Wetter, Wunder";

	/**
	 * Example: noun "Apfel" and verb "backen" give "apfel backen". If position 0 is drawn, 'a'
	 * becomes '4', giving "4pfel backen". If position 5 (the space) is drawn, nothing matches and
	 * another position is drawn. The result always contains the separating space and a single
	 * digit.
	 */
	public static String generateTempPassword() {
		// Trimming is needed because splitting on "," alone leaves entries such as " Anzug" with a
		// leading space.
		String verb = JcUString._trim(JcUArray._getRandomItem(VERBS));
		String noun = JcUString._trim(JcUArray._getRandomItem(NOUNS));
		// Lowercasing comes first so that capitalised umlauts, as in "Überraschung" becoming
		// "überraschung", reach replaceUmlaute, which only matches lowercase forms.
		String version1 = replaceUmlaute((noun + " " + verb).toLowerCase());
		// rep == 0 marks "no replaceable letter found yet"; the loop ends once it holds a digit,
		// and pos then holds the matching index.
		char rep=0;
		int pos=0;
		int tries=0;
		// replace one randomly chosen letter by a look-alike digit
		do {
			// Bounds the search: after 2000 draws without a match, the method starts over with
			// freshly drawn words by calling itself.
			if (++tries > 2000) {
				return generateTempPassword();
			}
			// The position is drawn uniformly over the whole phrase, including the space. Letters
			// that occur more often in the phrase are therefore more likely to be replaced.
			pos=RANDOM.nextInt(version1.length());
			// Each mapped letter gets a digit of similar shape; both 'i' and 'l' map to '1'.
			switch (version1.charAt(pos)) {
			case 'a':
				rep='4'; // a
				break;
			case 'g':
				rep='9'; // g
				break;
			case 'o':
				rep='0'; // o
				break;
			case 'i':
			case 'l':
				rep='1'; // i+l
				break;
			case 'z':
				rep='2'; // z
				break;
			case 'e':
				rep='3'; // e
				break;
			case 'b':
				rep='6'; // b
				break;
			case 't':
				rep='7'; // t
				break;
			case 's':
				rep='5'; // s
				break;
			// Inside a do-while, continue jumps straight to the condition. Since rep is still 0
			// there, the loop draws another position.
			default:
				continue;
			}
		} while (rep == 0);
		// Splices the digit in place of the character at pos. For "apfel backen" with pos 0, the
		// prefix is empty, rep is '4', and the rest is taken from index 1 on via _subStringAfter.
		String version2 = version1.substring(0, pos) + rep + JcUString._subStringAfter(version1,pos + 1);
		return version2;
	}

	/**
	 * Handles only lowercase ä, ö and ü, each turned into two ASCII letters, which lengthens the
	 * phrase. Other characters such as ß or é pass through unchanged.
	 */
	private static String replaceUmlaute(String text) {
		String result = text;
		result = result.replace("ä", "ae");
		result = result.replace("ö", "oe");
		result = result.replace("ü", "ue");
		return result;
	}
	
	/**
	 * Prints 100 sample passwords so that the output can be inspected by eye.
	 */
	public static void main(String[] args) {
		for (int i=0;i<100;i++) {
			System.out.println(generateTempPassword());
		}
	}

	/**
	 * Built during class initialization from the CRLF-separated template, before
	 * generateTempPassword can be called from outside the class.
	 */
	@SuppressWarnings("SpellCheckingInspection")
	private static String[] VERBS = VERBS_TEMPLATE.split("\r\n");
	/**
	 * Split on "," only, so entries keep the spaces around them until they are trimmed at use.
	 */
	@SuppressWarnings("SpellCheckingInspection")
	private static String[] NOUNS = NOUNS_TEMPLATE.split(",");
}
