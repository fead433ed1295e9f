/*
 * Looks up display text for fixed label keys in one of four languages. A private static table
 * holds one row per label: the key in column 0, then English, French, Spanish and Portuguese text
 * in columns 1 to 4. getWord maps a language code to a column and scans the rows for the key, so
 * the table columns and the code mapping must stay in the same order. Several entries carry HTML
 * character references such as &#39; and &eacute;, so the returned text suits HTML output rather
 * than plain text.
 */
package jalroRio.java;

/**
 * Only static members are used; a new label is added as a five-element row, and a row with fewer
 * cells would make the lookup throw ArrayIndexOutOfBoundsException for the missing column.
 */
public class MultiLanguage {

	//Multilanguage matrix
	private static String[][] multiLingualTable = {
			//"ID of object","English","French","Spanish","Portuguese"
			
			//Tab team group
			{"Group", "Group", "Groupe","Grupo", "Grupo"},

			//Tab Agents
			{"Login agents", "Login agents", "Agents en session", "Agentes conectados", "Agentes logados"},
			{"Total calls handled", "Total calls handled", "Total appels traités", "Total llamadas procesadas", "Total de chamadas processadas"},

			//Tab Statuts actifs
			{"In call inbound", "In call inbound", "En réception d&#39;appel", "Recibiendo llamada", "Recebendo chamada"},
			{"In call outbound", "In call outbound", "En émission d&#39;appel", "Haciendo llamada", "Fazendo chamada"},
			{"notready", "Not ready", "Pas prêt", "No listo", "Não pronto"},
			{"Waiting", "Waiting", "En attente", "Esperando", "Aguarde"},
			{"Wrapup", "WrapUp", "Post-appel", "Post llamada", "Chamadas postadas"},
			{"Dialing", "Dialing", "En composition", "Marcando", "Discando"},
			{"On hold", "On hold", "En garde", "En retención", "Em retenção"},
			{"In conference", "In conference", "En conférence", "En conferencia", "Em conferência"},

			//Tab Busy factor
			{"Busy factor", "Busy factor", "Facteur occupé", "Factor ocupado", "Fator de Ocupação"},
			{"No statistics are currently available.", "No statistics are currently available.", "Aucune statistique n&#39;est disponible actuellement.", "Ninguna estadística está disponible actualmente.", "Nenhuma estatística está disponível atualmente"},

			//Campaigns window
			{"Campaigns", "Campaigns", "Campagnes", "Campañas", "Campanhas"},
			{"Time started", "Time started", "Heure début", "Hora de comienzo", "Hora de inicio"},
			{"Status", "Status", "État", "Estado", "Status"},
			{"Dialing Mode", "Dialing mode", "Mode de numérotation", "Modo de marcación", "Modo de discagem"},

			{"Target", "Target", "Cible", "Objetivo", "Objetivo"},
			{"Dials", "Dials", "Compositions", "Marcaciones", "Chamadas"},
			{"Answered", "Answered", "R&eacute;ponses", "Respuestas", "Respondidas"},
			{"No answer", "No answer", "Sans r&eacute;ponse", "Sin respuesta", "Sem resposta"},
			{"Abandoned", "Abandoned", "Abandonn&eacute;", "Abandonado", "Abandonado"},
			{"Answer machine", "Answering machine", "R&eacute;pondeur", "Contestador", "Secretária eletrônica"},
			{"Busy", "Busy", "Occup&eacute;", "Ocupado", "Ocupado"},
			{"Agent ID", "Agent ID", "ID de d&#39;agent", "ID del agente", "ID do agente"},
			{"Last name", "Last name", "Nom de famille", "Apellido", "Apelido"},
			{"First name", "First name", "Prénom", "Nombre", "Nome"},
			{"Contacts", "Contacts", "Contacts", "Contactos", "Contatos"},
			{"Sales", "Sales", "Ventes", "Ventas", "Vendas"},
			{"Refusals", "Refusals", "Rejets", "Rechazos", "Recusas"},
			{"Callbacks", "Callbacks", "Rappels", "Repetic. de llamadas", "Redisc. de chamadas"},
			{"Sales/hour", "Sales/hour", "Ventes/heure", "Ventas/hora", "Vendas/hora"},
			{"Net conv&#46; rate", "Net conv&#46; rate", "Conv&#46; nette taux vente", "Conv&#46; nette taux vente", "Taxa de conversão"},
			{"Performance", "Performance", "Rendement", "Rendimiento", "Desempenho"},

			//Tab Agent Group summary
			{"No statistics available", "No statistics available", "Aucune statistique disponible pr&eacutesentement", "Ninguna estadística está disponible actualmente", "Estatísticas não disponíveis"},

			//Tab Queues status
			{"Type", "Type", "Type", "Tipo", "Tipo"},
			{"Queue", "Queue", "File", "Cola", "Fila"},
			{"Entered", "Entered", "Entrés", "Entradas", "Entradas"},
			{"Distributed", "Distributed", "Distribués", "Distribuidas", "Distribuidas"},
			{"Abandoned", "Abandoned", "Abandonné", "Abandonado", "Abandonado"},

			//Tab Calls in queue
			{"Waiting calls", "Waiting calls", "Appels en attente", "Llamadas en espera", "Chamadas em espera"},
			{"Longest call waiting", "Longest call waiting", "Appel le plus en attente", "Llamada con la más espera", "Chamada em espera mais longa"},
			{"Current average waiting time", "Current average waiting time", "Temps actuel moyen d&#39;attente", "Tiempo de espera medio actual", "Tempo médio de espera atual"},
			{"Average waiting time", "Average waiting time", "Moyenne temps d&#39;attente", "Tiempo de espera medio", "Tempo médio de espera"},
			{"Service factor", "Service factor", "Facteur de service", "Factor de servicio", "Fator de serviço"},
			{"Abandon level", "Abandon level", "Niveau d abandon", "Nivel de abandono", "Nível de abandono"},

			//Campaign status
			{"Call list", "Call list", "Liste d&#39;appels", "Lista de llamada", "Lista de chamada"},
			{"Remaining records", "Remaining records", "Articles en attente", "Registros restantes", "Registros restantes"},
			{"Records in process", "Records in process", "Articles en traitement", "Registros en procesamiento", "Registro em processamento"},
			{"Records in filter", "Records in filter", "Articles dans le filtre", "Registros en el filtro", "Registros no filtro"},
			{"Maximum attempts reached", "Maximum attempts reached", "Essais maximum atteints", "Tentativas del máximo alcanzadas", "Número máximo de tentativas"},
			{"Percent completed", "Percent completed", "Pourcentage termin&eacute;", "Porcentaje terminado", "Percentual completado"},

			//Life occupancies
			{"HitRate", "Hit rate", "Taux de succès", "Tasa de &eacute;xito", "Taxa de êxito"},
			{"Global Summary", "Global Summary", "Sommaire Global", "Sumario global", "Relatório global"},

			//Campaign status
			{"Agent group", "Agent group", "Groupe d&#39;agents", "Grupo de agentes", "Grupo de agentes"},
			{"Answering machine", "Answering machine","Répondeur", "Contestador", "Máquina respondendo"},
			{"Current TZ", "Current TZ", "FH courant", "ZH actual", "FH atual"},
			{"Next hour", "Next hour", "Heure suivante", "Próxima hora", "Próxima hora"},

			//Agent group status
			{"Team Name", "Team name", "Nom de l&#39;équipe", "Nombre del equipo", "Nome da equipe"},
			{"Agents", "Agents", "Agents", "Agentes", "Agentes"},
			{" agent", " agent", " agent", " agente", " agente"},

			//Agent status head lines
			{"Current status", "Current status", "État actuel", "Estado actual", "Status atual"},
			{"Current call length", "Current call length", "Durée appel courant", "Duración llamada actual", "Duração chamada atual"},
			{"Total calls", "Total calls", "Nombre d&#39;appels total", "Cantidad total de llamadas", "Quantidade total de chamadas"},
			{"Average handling time", "Average handling time", "Temps moyen de traitement", "Tiempo medio de procesamiento", "Tempo médio de procesamento"},

			//Agent status time details for different status
			{"Total login time", "Total login time", "Temps total en session", "Tiempo total en sesión", "Tempo total em sessão"},
			{"Total talk time", "Total talk time", "Temps total en ligne", "Tiempo de habla total", "Tempo de fala total"},
			{"Productivity ratio", "Productivity ratio", "Quotient de productivité", "Índice de productividad", "Índice de produtividade"},
			{"Total wait time", "Total wait time", "Temps total en attente", "Tiempo de espera total", "Tempo total de espera"},
			{"Total not ready time", "Total not-ready time", "Temps total Pas-prêt", "Tiempo total No-listo", "Tempo total não pronto"},
			{"Total wrap up time", "Total wrap-up time", "Temps total post-appel", "Tiempo total post-llamada", "Tempo total pós atendimento"},
			{"Total on hold time", "Total on hold time", "Temps total en garde", "Tiempo total en retención", "Tempo total em retenção"},
			{"Total conference time", "Total conference time", "Temps total conférence", "Tiempo total en conferencia", "Tempo total em conferência"},
			{"Total dialing time", "Total dialing time", "Temps total composition", "Tiempo total marcando números", "Tempo total discando números"},

			//For queue and destination columns labels
			{"Name", "Name", "Nom", "Nombre", "Nome"},
			{"Configured Ports", "Configured Ports", "Ports configur&eacute;s", "Puertos configurados", "Portas configuradas"},
			{"Total Used", "Total Used", "Total Utilis&eacute;", "Total utilizado", "Total utilizado"},


			//Status
			{"Inbound", "Inbound", "Entrant","Entrante","Entrante"},
			{"Outbound", "Outbound", "Sortant", "Saliente","Sainte"},
			{"Agent Outbound", "Agent Outbound", "Agent en appel sortant", "Agente en llamada saliente", "Agentes Outbound"},
			{"Transferred", "Transferred", "Transféré","Transferido", "Transferido"},
			{"Conference", "Conference", "Conférence", "Conferencia", "Conferencia"},
			{"Unknown Status","Unknown status","Status inconnu", "Estado desconocido", "Status desconhecido"},

			//Trunk group
			{"Servers", "Servers", "Serveurs", "Servidores", "Servidores"},						

			{"Today", "Today", "Aujourd&#39;hui", "Hoy", "Hoje"},
			{"Fax", "Fax", "Téléc.", "Fax", "Fax"},
			{"SIT", "SIT", "SIT", "SIT", "SIT"},
			{"Callback records", "Callback records", "Articles de rappel", "Registros de llamada repetida", "Registros de chamada redisc."},
	};

	/**
	 * Returns the translation for prefTag, the empty string when no row's key equals prefTag, or
	 * the key itself when the language code is not one of "0" to "3". Example: getWord("Status",
	 * "1") matches the row whose French cell is "État" and returns it, while getWord("Status",
	 * "7") leaves columnID at 0 and returns "Status". A null language throws NullPointerException
	 * at the first equals call.
	 */
	public static String getWord(String prefTag, String language) {
		// returns the multilanguage translation of a word
		int columnID = 0;
		// Stays empty unless a row matches, which is what callers get for an unknown or null
		// prefTag.
		String result = "";

		// Codes are compared as exact strings, so "0" selects English but " 0" or "00" does not;
		// any other value keeps columnID 0, which points at the key column.
		if (language.equals("0")) 		columnID = 1; // for english
		else if (language.equals("1")) 	columnID = 2; // for french
		else if (language.equals("2")) 	columnID = 3; // for spanish
		else if (language.equals("3")) 	columnID = 4; // for portuguese

		// Rows are scanned in table order, one equals call per row until a match, so lookup cost
		// grows with the number of rows.
		for (int i = 0; i < multiLingualTable.length; i++) {
			// Keys match exactly and case-sensitively, and a key can differ from its English text:
			// "Wrapup" gives "WrapUp" in English, while "WrapUp" matches no key and yields the
			// empty string.
			if (multiLingualTable[i][0].equals(prefTag)) {
				result = multiLingualTable[i][columnID];
				// Stopping at the first match means that when a key appears in more than one row,
				// as "Abandoned" does, the earliest row's text is returned.
				break;
			}
		}
		return result;
	}
}
