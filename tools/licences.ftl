<#-- For license-maven-plugin's add-third-party: the list that the open-source licences screen shows,
     one line per library the app ships: name, version and licences, tab-separated. -->
<#list dependencyMap as e>
${e.getKey().name!e.getKey().artifactId}	${e.getKey().version}	${e.getValue()?join(", ")}
</#list>
