// Run by gmavenplus at generate-sources (see pom.xml). It
// 1. copies src/main/java and src/test/java, less the files the pom lists in build.excluded, to target/app-sources and
//    target/test-sources, the source roots both compilers read;
// 2. unpacks each resolved AAR, jetifies the ones built on the old support library, and puts its classes.jar on the
//    class paths in the artifact's own scope;
// 3. merges the libraries' manifest entries into the app's manifest and links all res with Debian's aapt into
//    resources.ap_ and R classes for the app and each library package;
// 4. tells Robolectric where the manifest and the resources are.
import groovy.io.FileType
import java.nio.file.Files
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def ANDROID = 'http://schemas.android.com/apk/res/android'

// 1. the app's sources and tests
def excluded = (project.properties['build.excluded'] ?: '').readLines()*.trim().findAll { it } as Set
def filtered = { File from, File to, List roots ->
    to.deleteDir()
    from.eachFileRecurse(FileType.FILES) { f ->
        def rel = from.toPath().relativize(f.toPath()).toString()
        if (!excluded.contains(rel)) {
            def t = new File(to, rel)
            t.parentFile.mkdirs()
            Files.copy(f.toPath(), t.toPath())
        }
    }
    roots.remove(from.absolutePath)
    roots.add(to.absolutePath)
}
filtered(new File(base, 'src/main/java'), new File(target, 'app-sources'), project.compileSourceRoots)
filtered(new File(base, 'src/test/java'), new File(target, 'test-sources'), project.testCompileSourceRoots)

// rewrites what aapt v1 rejects: ids declared by <id>, plain %s twice in a string, an attr twice in one styleable, a
// format given to a framework attr, ids used before they are declared
def patchValues = { File resDir ->
    resDir.eachFileRecurse(FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        def text = f.getText('UTF-8')
        if (f.parentFile.name.startsWith('layout')) {
            def out = text.replace('"@id/', '"@+id/')
            if (out != text) f.setText(out, 'UTF-8')
            return
        }
        if (!f.parentFile.name.startsWith('values')) return
        def out = text.replaceAll(/<id\s+name=("[^"]*")\s*\/>/, '<item type="id" name=$1/>')
                .replaceAll(/<attr format="[^"]*" name="android:([^"]+)"/, '<attr name="android:$1"')
                .replaceAll(/<attr name="android:([^"]+)" format="[^"]*"/, '<attr name="android:$1"')
        out = out.replaceAll(/(?s)<string(\s[^>]*)?>(.*?)<\/string>/) { all, attrs, body ->
            def plain = body.findAll(/%(?!\d+\$)[a-zA-Z]/).size()
            (plain > 1 && !(attrs ?: '').contains('formatted')) ? "<string${attrs ?: ''} formatted=\"false\">${body}</string>" : all
        }
        out = out.replaceAll(/(?s)<declare-styleable[^>]*>.*?<\/declare-styleable>/) { String block ->
            def seen = [] as Set
            block.replaceAll(/<attr name="([^"]+)"[^>]*\/>/) { all, name -> seen.add(name) ? all : '' }
        }
        if (out != text) f.setText(out, 'UTF-8')
    }
}

def mentionsSupport = { File aar ->
    def support = { byte[] bytes -> new String(bytes, 'ISO-8859-1').with { it.contains('android/support/') || it.contains('android.support.') } }
    def zip = new ZipFile(aar)
    try {
        zip.entries().any { e ->
            if (e.name.endsWith('.xml')) return support(zip.getInputStream(e).bytes)
            if (!e.name.endsWith('.jar')) return false
            def jar = new java.util.zip.ZipInputStream(zip.getInputStream(e))
            for (def c = jar.nextEntry; c != null; c = jar.nextEntry) {
                if (c.name.endsWith('.class') && support(jar.readAllBytes())) return true
            }
            false
        }
    } finally { zip.close() }
}

def jetify = { File aar, File out ->
    def loader = this.class.classLoader
    def config = loader.loadClass('com.android.tools.build.jetifier.core.config.ConfigParser').getField('INSTANCE').get(null).loadDefaultConfig()
    def companion = loader.loadClass('com.android.tools.build.jetifier.processor.Processor').getField('Companion').get(null)
    // every option at Jetifier's own default (mask 126)
    def processor = companion.class.methods.find { it.name == 'createProcessor3$default' }
            .invoke(null, companion, config, false, false, false, false, false, null, 126, null)
    def mapping = loader.loadClass('com.android.tools.build.jetifier.processor.FileMapping').newInstance(aar, out)
    processor.transform2([mapping] as Set, true, false)
}

def unzip = { File zip, File dir ->
    def z = new ZipFile(zip)
    try {
        z.entries().each { e ->
            def f = new File(dir, e.name)
            if (e.directory) { f.mkdirs(); return }
            f.parentFile.mkdirs()
            f.bytes = z.getInputStream(e).bytes
        }
    } finally { z.close() }
}

// 2. the AARs
def libs = []
project.artifacts.findAll { it.type == 'aar' }.sort { it.groupId + ':' + it.artifactId }.each { a ->
    def dir = new File(target, "aars/${a.groupId}/${a.artifactId}-${a.version}")
    def stamp = new File(dir, '.stamp')
    def src = a.file
    def version = src.absolutePath + src.lastModified() + ':' + new File(base, 'build/aars.groovy').lastModified()
    if (!stamp.exists() || stamp.text != version) {
        dir.deleteDir()
        dir.mkdirs()
        def aar = src
        if (!a.groupId.startsWith('androidx') && !a.groupId.startsWith('com.google.android.material') && mentionsSupport(src)) {
            aar = new File(dir.parentFile, "${a.artifactId}-${a.version}-jetified.aar")
            jetify(src, aar)
        }
        unzip(aar, dir)
        if (new File(dir, 'res').exists()) patchValues(new File(dir, 'res'))
        stamp.text = version
    }
    def jar = new File(dir, 'classes.jar')
    def handler = new DefaultArtifactHandler('aar')
    handler.addedToClasspath = true
    handler.language = 'java'
    a.artifactHandler = handler
    a.file = jar
    libs << dir
}

// 3. the merged manifest and the resources
def dbf = DocumentBuilderFactory.newInstance()
dbf.namespaceAware = true
def parse = { File f, String appId -> dbf.newDocumentBuilder().parse(new ByteArrayInputStream(f.getText('UTF-8').replace('${applicationId}', appId).getBytes('UTF-8'))) }
def manifestFile = new File(base, 'src/main/AndroidManifest.xml')
def doc = parse(manifestFile, '')
def appId = doc.documentElement.getAttribute('package')
doc = parse(manifestFile, appId)
def root = doc.documentElement
def application = root.getElementsByTagName('application').item(0)
def present = { String tag, String name ->
    def nodes = doc.getElementsByTagName(tag)
    (0..<nodes.length).any { nodes.item(it).getAttributeNS(ANDROID, 'name') == name }
}
def packages = [] as LinkedHashSet
libs.each { dir ->
    def mf = new File(dir, 'AndroidManifest.xml')
    if (!mf.exists()) return
    def lib = parse(mf, appId).documentElement
    def pkg = lib.getAttribute('package')
    if (pkg && pkg != appId) packages << pkg
    def children = lib.childNodes
    (0..<children.length).collect { children.item(it) }.findAll { it.nodeType == org.w3c.dom.Node.ELEMENT_NODE }.each { el ->
        if (el.tagName in ['uses-permission', 'queries'] && !present(el.tagName, el.getAttributeNS(ANDROID, 'name') ?: '#')) {
            root.insertBefore(doc.importNode(el, true), application)
        } else if (el.tagName == 'application') {
            def items = el.childNodes
            (0..<items.length).collect { items.item(it) }.findAll { it.nodeType == org.w3c.dom.Node.ELEMENT_NODE }.each { item ->
                def name = item.getAttributeNS(ANDROID, 'name')
                if (name.startsWith('.')) name = pkg + name
                else if (name && !name.contains('.')) name = pkg + '.' + name
                if (present(item.tagName, name)) return
                def copy = doc.importNode(item, true)
                if (name) copy.setAttributeNS(ANDROID, 'android:name', name)
                application.appendChild(copy)
            }
        }
    }
}
def androidDir = new File(target, 'android')
androidDir.mkdirs()
def merged = new File(androidDir, 'AndroidManifest.xml')
TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(merged))

def appRes = new File(target, 'app-res')
appRes.deleteDir()
def ownRes = new File(base, 'src/main/res')
if (ownRes.exists()) {
    ownRes.eachFileRecurse(FileType.FILES) { f ->
        def t = new File(appRes, ownRes.toPath().relativize(f.toPath()).toString())
        t.parentFile.mkdirs()
        Files.copy(f.toPath(), t.toPath())
    }
    patchValues(appRes)
}
def gen = new File(target, 'generated-sources/aapt')
gen.deleteDir()
gen.mkdirs()
def apk = new File(androidDir, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch', '-M', merged.path,
           '-I', project.properties['framework.res'], '-J', gen.path, '-F', apk.path]
if (appRes.exists()) cmd += ['-S', appRes.path]
libs.each { if (new File(it, 'res').exists()) cmd += ['-S', new File(it, 'res').path] }
def assets = new File(base, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
if (packages) cmd += ['--extra-packages', packages.join(':')]
def proc = cmd.execute()
def err = new StringBuilder()
proc.waitForProcessOutput(System.out, err)
if (proc.exitValue() != 0) throw new RuntimeException('aapt failed:\n' + err)
project.addCompileSourceRoot(gen.absolutePath)

// 4. Robolectric's view of the app
def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${merged.absolutePath}\nandroid_resource_apk=${apk.absolutePath}\nandroid_custom_package=${appId}\n"
